/*
 * Both callbacks take no arguments, so the implementer keeps whatever state the answer acts on.
 */
package app.core.listener;

/**
 * The two buttons of DialogHelper.showDialog.
 */
public interface ConfirmListener {
    void onConfirm();

    void onCancel();
}
