package app.game;

import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class DeleteMixDialog extends Dialog {
    public final RecordingsScreen chooser;
    public final String mixName;

    public DeleteMixDialog(RecordingsScreen chooser, String title, Skin skin, String mixName) {
        super(title, skin);
        this.chooser = chooser;
        this.mixName = mixName;

        text("Do you want to delete mix: " + mixName);
        button("  OK  ", "ok");
        button("  Cancel  ", "cancel");
    }

    @Override
    public void result(Object object) {

        a.d.b.a_2.e.s("RecordingsChooser openDeleteMixDialog", "object.toString() = " + object.toString());

        if(object.toString().equals("ok")) {
            // Only "ok" deletes. Mix "beat" maps to "/LaunchLoops/beat.wav" under the root picked
            // by debugMode. The chooser's list is refreshed afterwards so the entry
            // disappears.
            String fileToDelete = "/LaunchLoops/" + mixName + ".wav";

            a.d.b.a_2.e.s("RecordingsChooser openDeleteMixDialog", "File to delete = " + fileToDelete);

            // resolve the file from one of the two storage roots and delete it
            (LaunchLoopsGame.debugMode
                    ? ((b.b.a.o.a.k) a.d.b.a_2.i_2).a(fileToDelete)
                    : ((b.b.a.o.a.k) a.d.b.a_2.i_2).d(fileToDelete)).d();
            chooser.refreshFileList();
        }

    }

}
