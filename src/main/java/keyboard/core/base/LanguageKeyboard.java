/*
 * Builds an on-screen keyboard from nested LinearLayouts. configure must supply the labels and
 * both layouts before attach, which creates the container and draws the keys. setInputConnection
 * may come at any time, because each key reads the connection when pressed. The switch key flips
 * layouts by rebuilding every row.
 */
package keyboard.core.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A keyboard of one script, built from its own key views: the letter rows of the layout shown,
 * then a row with the layout switch, space and delete. Keys type through the input connection.
 * A long press on delete asks the connection to clear everything (-100, -100).
 */
public abstract class LanguageKeyboard {

    public static final String SWITCH_LABEL = "⇄";
    public static final String DELETE_LABEL = "⌫";

    private String spaceLabel;
    private String[][] primary;
    private String[][] secondary;
    /**
     * Chooses which of primary and secondary buildKeys draws. It starts true and keeps its value
     * across hide and show.
     */
    private boolean showingPrimary = true;
    private LinearLayout keysView;
    private InputConnection inputConnection;

    public void configure(String spaceLabel, String[][] primary, String[][] secondary) {
        this.spaceLabel = spaceLabel;
        this.primary = primary;
        this.secondary = secondary;
    }

    public void attach(Context context, ViewGroup parent) {
        keysView = new LinearLayout(context);
        keysView.setOrientation(LinearLayout.VERTICAL);
        parent.addView(keysView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        buildKeys();
    }

    public void show() {
        keysView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        keysView.setVisibility(View.GONE);
    }

    public void setInputConnection(InputConnection inputConnection) {
        this.inputConnection = inputConnection;
    }

    private void buildKeys() {
        // Clearing first lets the switch key rebuild in place; otherwise the new rows would pile
        // up under the old ones.
        keysView.removeAllViews();
        for (String[] letters : showingPrimary ? primary : secondary) {
            LinearLayout row = newRow();
            // Each letter key has weight 1, so the keys in a row share its width evenly, whatever
            // their number.
            for (String letter : letters)
                addKey(row, letter, 1, v -> commit(letter));
        }
        LinearLayout row = newRow();
        addKey(row, SWITCH_LABEL, 1, v -> {
            showingPrimary = !showingPrimary;
            buildKeys();
        });
        // Space has weight 4 against 1 each for switch and delete, so it takes four sixths of the
        // bottom row.
        addKey(row, spaceLabel, 4, v -> commit(" "));
        Button delete = addKey(row, DELETE_LABEL, 1, v -> {
            // Deletes one character before the cursor and none after it.
            if (inputConnection != null)
                inputConnection.deleteSurroundingText(1, 0);
        });
        // Returns the connection's result, so the long press counts as handled only when that call
        // succeeds; a null connection leaves it unhandled.
        delete.setOnLongClickListener(v -> inputConnection != null
                && inputConnection.deleteSurroundingText(-100, -100));
    }

    private void commit(String text) {
        if (inputConnection != null)
            inputConnection.commitText(text, 1);
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(keysView.getContext());
        keysView.addView(row);
        return row;
    }

    private Button addKey(LinearLayout row, String label, int weight, View.OnClickListener onClick) {
        Button key = new Button(row.getContext());
        key.setText(label);
        key.setAllCaps(false);
        // Zeroing both minimum widths and the padding lets the weights alone set each key's width.
        key.setMinWidth(0);
        key.setMinimumWidth(0);
        key.setPadding(0, 0, 0, 0);
        key.setOnClickListener(onClick);
        row.addView(key, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        return key;
    }
}
