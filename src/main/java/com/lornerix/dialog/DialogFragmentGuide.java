/*
 * Shows a one-off consent dialog with a tick box, two document links, and agree and decline
 * buttons. onCreateView sets up the dialog window, inflates the layout and wires every listener.
 * The isAgree flag is the only state those listeners share: the tick row flips it and the agree
 * button reads it. Agreeing with the box ticked writes ISFIRST as false through SPUtils and closes
 * the dialog, while declining finishes the host activity. onStart then sizes the window to 85% of
 * the screen width.
 */
package com.lornerix.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.lornerix.R;
import com.lornerix.activity.ContActivity;
import com.lornerix.utils.SPUtils;
import com.lornerix.utils.ToastUtil;

public class DialogFragmentGuide extends DialogFragment {
    /**
     * Starts unticked on every new instance, so the user must tick the row before the agree button
     * accepts.
     */
    private boolean isAgree = false; //true同意
    private TextView tv_privacy;
    private TextView tv_deal;
    private TextView tv_unagree;
    private TextView tv_agree;
    private ImageView iv_agree;
    private RelativeLayout rl_agree;
    public static DialogFragmentGuide newInstance() {
        return new DialogFragmentGuide();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Back closes only the dialog. Returning true on the down event consumes it so it never
        // reaches the activity, while the up event falls through unhandled.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    dismiss();
                    return true;
                } else {
                    return false;
                }
            }
        });
        // The title feature must be requested before the dialog's content is set, which is why it
        // happens here before the view is returned. The transparent background lets the layout's
        // own shape show instead of the default dialog frame.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_guide, container);
        tv_privacy = view.findViewById(R.id.tv_privacy);
        tv_deal = view.findViewById(R.id.tv_deal);
        tv_unagree = view.findViewById(R.id.tv_unagree);
        tv_agree = view.findViewById(R.id.tv_agree);
        iv_agree = view.findViewById(R.id.iv_agree);
        rl_agree = view.findViewById(R.id.rl_agree);
        rl_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the flag and swaps the tick image to match, so the image always
                // mirrors isAgree.
                isAgree = !isAgree;
                if (isAgree) {
                    iv_agree.setBackgroundResource(R.mipmap.home_sex_check_true);
                }else{
                    iv_agree.setBackgroundResource(R.mipmap.home_sex_false);
                }
            }
        });
        tv_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 0 asks ContActivity for the privacy text and type 1 for the agreement, the
                // same codes MineFragment uses.
                startActivity(new Intent(getContext(), ContActivity.class).putExtra("type", 0));
            }
        });
        tv_deal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), ContActivity.class).putExtra("type", 1));
            }
        });
        tv_unagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining closes the whole host activity rather than just the dialog.
                getActivity().finish();
            }
        });
        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isAgree) {
                    // ISFIRST is written only here, with the box ticked. Otherwise a toast asks
                    // the user to tick it and the dialog stays open.
                    SPUtils.putBoolean(getActivity(),"ISFIRST",false);
                    dismiss();
                }else{
                    ToastUtil.showToast(getActivity(),"同意前请先勾选");
                }
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();

        // getDialog() is null when the fragment is not shown as a dialog, and the resize is then
        // skipped.
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The width is 85% of the display, truncated to an int: 1080 px gives 918 px. The
            // height wraps the content.
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT);
        }
    }

}
