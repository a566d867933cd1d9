// Stand-in for the game engine's Android text-input dialog: run on the UI thread, it shows an
// AlertDialog with an EditText holding the text; OK answers a(text) and Cancel answers a(), both on
// the render thread.
package b.b.a.o.a;

import android.app.AlertDialog;
import android.widget.EditText;

public class p implements Runnable {
    public final o input;
    public final String title, hint, text;
    public final b.b.a.f.b_2 listener;

    public p(o input, String title, String hint, String text, b.b.a.f.b_2 listener) {
        this.input = input;
        this.title = title;
        this.hint = hint;
        this.text = text;
        this.listener = listener;
    }

    @Override
    public void run() {
        final AndroidApplication app = (AndroidApplication) a.d.b.a_2.e;
        final EditText field = new EditText(app);
        field.setHint(hint);
        field.setText(text);
        field.setSingleLine();
        new AlertDialog.Builder(app)
                .setTitle(title)
                .setView(field)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> app.p(() -> listener.a(field.getText().toString())))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> app.p(() -> listener.a()))
                .setOnCancelListener(dialog -> app.p(() -> listener.a()))
                .show();
    }
}
