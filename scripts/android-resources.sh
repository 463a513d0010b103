#!/usr/bin/env bash
# Run by the build (generate-sources): puts the AARs' classes on the class paths and runs Debian's
# aapt, which makes R for the app and each library and the resource apk that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf "$t/aar-res"
mkdir -p "$t/aar-res" "$t/classes" "$t/test-classes" "$t/generated-sources/r"

# unpack AAR (folder) classes.jar and libs/*.jar into the classes folder given
unpack() {
  local dir="$t/aar-res/$(basename "$1" .aar)"
  unzip -q -o "$1" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
  done
  rm -rf "$2/META-INF"
}

res=() packages=()
for aar in "$t"/aars/main/*.aar; do
  unpack "$aar" "$t/classes"
  dir="$t/aar-res/$(basename "$aar" .aar)"
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
for aar in "$t"/aars/test/*.aar; do
  [ -f "$t/aars/main/$(basename "$aar")" ] || unpack "$aar" "$t/test-classes"
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"
