/*
 * Shows a modal alert built from values that newInstance packs into the fragment arguments, and
 * tells the host context which button was pressed when that context implements ConfirmListener.
 * onAttach captures the listener and onDetach drops it. In between, onCreateDialog makes the host
 * window untouchable and picks one of three button layouts from the two boolean flags. Each button
 * handler calls the matching listener method, clears the untouchable flag and dismisses, so the
 * host stays blocked until a button is pressed.
 */
package com.pelrorex.ui.views;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

public class ConfirmDialogFragment extends DialogFragment {

    private ConfirmListener listener;

    /**
     * Values go into the arguments bundle rather than fields, so they are restored when the system
     * recreates the fragment. isDownloadUpdate is stored under the key isForceUpdate, which is the
     * key onCreateDialog reads.
     */
    public static ConfirmDialogFragment newInstance(String title, String msg, String btnPositive, String btnNegative, boolean isNotification, boolean isDownloadUpdate) {
        ConfirmDialogFragment f = new ConfirmDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("msg", msg);
        args.putString("positiveButtonText", btnPositive);
        args.putString("negativeButtonText", btnNegative);
        args.putBoolean("isNotification", isNotification);
        args.putBoolean("isForceUpdate", isDownloadUpdate);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // If the host does not implement ConfirmListener, listener stays null.
        if (context instanceof ConfirmListener) {
            listener = (ConfirmListener) context;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());


        // Without arguments the builder stays empty and the host window is not blocked, but the
        // dialog is still shown.
        if (getArguments() != null) {

            // Block touches on the activity while the dialog is open
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);


            // isNotification is checked first, so it wins when both flags are set; both
            // single-button branches leave out the negative button.
            if (getArguments().getBoolean("isNotification")) {
                builder.setTitle(getArguments().getString("title"))
                        .setMessage(getArguments().getString("msg"))
                        .setCancelable(false)
                        .setPositiveButton(getArguments().getString("positiveButtonText"), createPositiveListener(true));
            } else if (getArguments().getBoolean("isForceUpdate")) {
                builder.setTitle(getArguments().getString("title"))
                        .setMessage(getArguments().getString("msg"))
                        .setCancelable(false)
                        .setPositiveButton(getArguments().getString("positiveButtonText"), createPositiveListener(false));
            } else {
                builder.setTitle(getArguments().getString("title"))
                        .setMessage(getArguments().getString("msg"))
                        .setCancelable(false)
                        .setPositiveButton(getArguments().getString("positiveButtonText"), createPositiveListener(false))
                        .setNegativeButton(getArguments().getString("negativeButtonText"), createNegativeListener());
            }

        }

        // DialogFragment applies its own cancelable flag to the dialog, over the builder's.
        setCancelable(false);
        // show() both creates and displays the dialog, and the same instance is returned for
        // DialogFragment to manage.
        AlertDialog dialog = builder.show();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * The flag chooses between onNotificationAcknowledged and onPositiveClick, and the window flag
     * is cleared only after the callback runs.
     */
    private DialogInterface.OnClickListener createPositiveListener(boolean isNotification) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (isNotification) {
                    listener.onNotificationAcknowledged(ConfirmDialogFragment.this);
                } else {
                    listener.onPositiveClick(ConfirmDialogFragment.this);
                }

                // Restore touches on the activity
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                dismiss();
            }
        };
    }

    private DialogInterface.OnClickListener createNegativeListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onNegativeClick(ConfirmDialogFragment.this);

                // Restore touches on the activity
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                dismiss();
            }
        };
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps a detached fragment from holding on to the host activity.
        listener = null;
    }

    public interface ConfirmListener {
        void onPositiveClick(ConfirmDialogFragment dialog);

        void onNotificationAcknowledged(ConfirmDialogFragment dialog);

        void onNegativeClick(ConfirmDialogFragment dialog);
    }
}
