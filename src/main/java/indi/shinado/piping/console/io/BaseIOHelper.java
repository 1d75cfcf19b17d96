/*
 * Connects the activity's input line to a ConsoleHelper. attach keeps the helper and the input and
 * keyboard views, passes the whole text to onInput after each edit and calls onEnter on an editor
 * action. Subclasses decide how a keyboard shows. attach must run before any other method, since
 * each of them uses the stored views.
 */
package indi.shinado.piping.console.io;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.ss.aris.open.console.impl.DeviceConsole;
import com.ss.aris.open.pipes.entity.Pipe;

import indi.shinado.piping.console.ConsoleHelper;
import indi.shinado.piping.pipes.R;

/** The input line both input methods share: its text goes to the ConsoleHelper, Enter runs. */
public abstract class BaseIOHelper implements IOHelper, IOHelper.Configurable {

    protected EditText input;
    protected View keyboard;
    protected ConsoleHelper helper;

    @Override
    public void attach(Activity activity, ConsoleHelper helper) {
        this.helper = helper;
        input = activity.findViewById(R.id.input);
        keyboard = activity.findViewById(R.id.keyboard);
        // This also fires after the programmatic setText calls in clearInput and buildConnection,
        // so those reach onInput too.
        input.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                helper.onInput(s.toString());
            }
        });
        input.setOnEditorActionListener((v, actionId, event) -> {
            // a hardware Enter comes down and up; it runs once
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                helper.onEnter(null);
            }
            // Returning true consumes every editor action, including the key-up half that does not
            // run.
            return true;
        });
    }

    @Override
    public void blockInput() {
        input.setEnabled(false);
    }

    @Override
    public void releaseInput() {
        input.setEnabled(true);
    }

    @Override
    public void clearInput() {
        input.setText("");
    }

    @Override
    public void buildConnection(Pipe pipe) {
        input.setText(pipe.getDisplayName() + " -> ");
        // The cursor goes to the end so that typing continues after the arrow. A pipe named colors
        // leaves "colors -> " with the cursor at 10, and PipeManager.search splits that text at
        // its last arrow.
        input.setSelection(input.length());
    }

    @Override
    public void setInputType(DeviceConsole.InputType type) {
        input.setInputType(type == DeviceConsole.InputType.PASSWORD
                ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_CLASS_TEXT);
    }

    @Override
    public void setTypeface(Typeface typeface) {
        input.setTypeface(typeface);
    }
}
