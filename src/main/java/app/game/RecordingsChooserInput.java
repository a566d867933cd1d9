/*
 * Input handler for a RecordingsScreen that reacts only to the back key. keyDown logs each press
 * and, for the back key code, calls the screen's processBackButton and reports the event as
 * handled. Every other callback returns false, so the event is left unconsumed.
 */
package app.game;

import android.view.KeyEvent;

public class RecordingsChooserInput implements b.b.a.i {

    public final RecordingsScreen chooser;

    public RecordingsChooserInput(RecordingsScreen recordingsChooser) {
        chooser = recordingsChooser;
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int x, int y) {
        return false;
    }

    @Override
    public boolean scrolled(int amount) {
        return false;
    }

    @Override
    public boolean keyDown(int keyCode) {
        a.d.b.a_2.e.s("RecordingsChooser rcInputProcessor", "keyDown");
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            a.d.b.a_2.e.s("RecordingsChooser rcInputProcessor", "keyDown - back pressed");
            // Returning true marks the back press as consumed, so it is not passed on as
            // unhandled.
            chooser.processBackButton();
            return true;
        }
        return false;
    }

    @Override
    public boolean keyUp(int keyCode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }
}
