/*
 * onSelected and onOptionClicked both pass a row index, while onCancelled carries nothing.
 */
package app.core.listener;

/**
 * DialogHelper.showOptionsDialog: OK with the selected index, Cancel, or a single tap on an option.
 */
public interface OptionSelectListener {
    void onSelected(int index);

    void onCancelled();

    void onOptionClicked(int index);
}
