/*
 * Full-screen dialog for editing one text value, opened through newInstance, that reports each
 * edit to its host. onAttach requires the host context to implement InputListener and throws
 * otherwise. afterTextChanged forwards the current text through onTextChanged2 while a listener is
 * set, and onDetach clears it. onViewCreated fills the field from the "editor_text_arg" argument,
 * clearing it when it equals the placeholder string, and makes the dialog non-cancelable so back
 * presses and outside touches do not close it.
 */
package com.solletor.banner.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.solletor.banner.R;

import databinding.TextInputLayoutBinding;

import java.util.Objects;

import listeners.CloseClickListener;
import listeners.DoneClickListener;

public class InputFragment extends DialogFragment {
    public static final int DEFAULT_VALUE = 0;
    public InputListener listener;
    public EditText editText;
    public TextInputLayoutBinding binding;

    /**
     * The text travels in the arguments bundle, so it comes back when the fragment is recreated.
     */
    public static InputFragment newInstance(String text) {
        Bundle args = new Bundle();
        args.putString("editor_text_arg", text);

        InputFragment fragment = new InputFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement InputListener fails at attach time with an
        // IllegalStateException that names its class.
        if (!(context instanceof InputListener)) {
            throw new IllegalStateException(context.getClass().getName()
                    + " must implement "
                    + InputListener.class.getName());
        }

        listener = (InputListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.text_input_layout, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting delays the keyboard request until the view is attached; editText is set in
        // onViewCreated, which runs before onResume.
        editText.post(() -> {
            InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, 0);
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // A semi-transparent black from the ARGB string; with the window at full size and
                // dim set to 0, this color alone darkens what lies behind.
                ColorDrawable drawable = new ColorDrawable(Color.parseColor("#D7000000"));
                window.setBackgroundDrawable(drawable);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                WindowManager.LayoutParams params = window.getAttributes();
                window.setDimAmount(0f);
                window.setAttributes(params);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setCancelable(false);
        if (getDialog() != null) {
            getDialog().setCancelable(false);
        }

        // the placeholder hint is not taken over as text
        String editorText = "";
        if (getArguments() != null) {
            editorText = getArguments().getString("editor_text_arg");
            // Throws NullPointerException when arguments exist without this key, for example when
            // they were set without going through newInstance.
            Objects.requireNonNull(editorText);

            // Case is ignored, so the placeholder is cleared whatever its capitalisation.
            if (editorText.equalsIgnoreCase(getResources().getString(R.string.double_tap_to_edit_text))) {
                editorText = "";
            }
        }

        editText = binding.inputText;
        editText.setText(editorText);
        // Focus and cursor are set after the view is laid out, and requestFocus runs even when the
        // field had no focus before.
        editText.post(() -> {
            editText.setCursorVisible(true);
            if (editText.hasFocus()) {
                editText.setSelected(true);
            }

            editText.requestFocus();
        });
        editText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                // The null check skips edits that arrive after onDetach has cleared the listener.
                if (listener != null) listener.onTextChanged2(editable.toString());
            }

            public void beforeTextChanged(CharSequence string, int start, int before, int count) {
            }

            public void onTextChanged(CharSequence string, int start, int before, int count) {
            }
        });

        binding.doneButton.setOnClickListener(new DoneClickListener(this));
        binding.closeButton.setOnClickListener(new CloseClickListener(this));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Window features are requested here because they have to be set before the dialog's
        // content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.requestWindowFeature(Window.FEATURE_RIGHT_ICON);
        return dialog;
    }

    /**
     * Dismisses the dialog and then asks the runtime twice for a garbage collection, which the VM
     * is free to ignore.
     */
    public void forceGarbageCollect() {
        dismiss();
        System.gc();
        Runtime.getRuntime().gc();
    }

    public interface InputListener {
        void onInputConfirmed(String string);

        void onTextChanged2(String string);
    }
}
