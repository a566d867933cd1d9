/*
 * Dialog shown while a recorded mix plays, with a single Back button whose result value is "stop".
 * When result receives that value it calls m() and then dispose() on the chooser's player, cast to
 * b.b.a.o.a.u; any other value is only logged.
 */
package app.game;

import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * Dialog used during mix playback
 *
 */

public class PlaybackDialog extends Dialog {

    public final RecordingsScreen chooser;
    public final String mixName;


    public PlaybackDialog(RecordingsScreen chooser, String title, Skin skin, String mixName) {
        super(title, skin);
        this.chooser = chooser;
        this.mixName = mixName;

        text("Playing Mix: "+mixName);
        button("  Back  ", "stop");
    }

    @Override
    public void result(Object object) {

        a.d.b.a_2.e.s("RecordingsChooser openCancelPlaybackDialog", "object.toString() = " + object.toString());

        if(object.toString().equals("stop")){

            ((b.b.a.o.a.u) chooser.player).m();
            ((b.b.a.o.a.u) chooser.player).dispose();
        }

    }

}
