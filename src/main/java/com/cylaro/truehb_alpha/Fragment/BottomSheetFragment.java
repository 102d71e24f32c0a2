/*
 * Bottom sheet that shows a reading and turns its buttons into calls on the hosting activity. Save
 * and Repeat close the sheet and then call saveTest or repeatTest, Back finishes the activity, and
 * the close icon only dismisses. The listener is taken from the context in onAttach, so it is set
 * before onCreateView wires the buttons.
 */
package com.cylaro.truehb_alpha.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cylaro.truehb_alpha.Interface.BottomSheetFragmentButtonClickListener;
import com.cylaro.truehb_alpha.R;

/**
 * Shows the Hb value passed under "hbvalue_key" and hands Save and Repeat to the activity, which
 * implements BottomSheetFragmentButtonClickListener.
 */
public class BottomSheetFragment extends BottomSheetDialogFragment {

    @BindView(R.id.btnSaveTest) Button btnSaveTest;
    @BindView(R.id.btnRepeatTest) Button btnRepeatTest;
    @BindView(R.id.btnBackToHome) Button btnBackToHome;
    @BindView(R.id.iv_close) ImageView iv_close;
    @BindView(R.id.tv_hbValue) TextView tv_hbValue;

    private BottomSheetFragmentButtonClickListener mListener;
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener; any other activity fails here with a
        // ClassCastException.
        mListener = (BottomSheetFragmentButtonClickListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bottom_sheet, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The fragment must be given arguments holding the value under this key, or getArguments()
        // is null here.
        tv_hbValue.setText(getArguments().getString("hbvalue_key"));

        btnSaveTest.setOnClickListener(v -> {
            dismiss();
            mListener.saveTest();
        });
        btnRepeatTest.setOnClickListener(v -> {
            dismiss();
            mListener.repeatTest();
        });
        btnBackToHome.setOnClickListener(v -> getActivity().finish());
        iv_close.setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; they must not be used after this point.
        unbinder.unbind();
    }
}
