/*
 * Shows one tutorial picture at a time on a 480x800 stage, with previous, next and close buttons.
 * b0 swaps in the picture for pageIndex and adds the buttons, whose listeners receive this panel;
 * c0 clears the screen and draws the stage each frame. close counts and saves the view, frees the
 * texture, skin and stage, and returns to game.gameScreen, so the panel can't be shown again after
 * it.
 */
package app.game;

import android.opengl.GLES20;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.islandboysoftware.launchloops.AndroidLauncher;

import app.libraries.SampleLoader;

/**
 * The tutorial: pages 1 to 4, each its picture with previous, next and close buttons. Closing
 * counts the view and returns to the mixer.
 */
public class PagedPanel extends b.b.a.m {

    public final LaunchLoopsGame game;
    /**
     * Pages start at 1, matching the number in the first picture's file name.
     */
    public int pageIndex = 1;
    public final Stage stage;
    public final Skin skin;
    /** Filled by b0() for the page. */
    public final Table content;
    /**
     * Held so that the previous page's texture can be freed when b0 loads the next one.
     */
    public b.b.a.q.j pageTexture;

    public PagedPanel(LaunchLoopsGame game) {
        this.game = game;
        skin = new Skin(new b.b.a.o.a.j(((b.b.a.o.a.k) a.d.b.a_2.i_2).c_3, "data/uiskin.json", b.b.a.c.a_2.Internal));
        stage = new Stage(new b.b.a.u.j0.a_2(480, 800));
        content = new Table();
        content.setFillParent(true);
        stage.addActor(content);
    }

    @Override
    public void b0() {
        AndroidLauncher host = (AndroidLauncher) game.host;
        host.runOnUiThread(new ScreenSwitchTask(host, "Tutorial Screen [EDMM]"));
        ((b.b.a.o.a.o) a.d.b.a_2.h_2).j(stage);

        // Frees the texture of the page shown before, so moving between pages doesn't leave old
        // textures behind.
        if (pageTexture != null) pageTexture.dispose();
        // Page 2, for instance, loads data/tutorial2.png.
        pageTexture = SampleLoader.loadTexture("data/tutorial" + pageIndex + ".png");
        content.setBackground(new TextureRegionDrawable(new b.b.a.q.p.j(pageTexture)));

        TextButton previousButton = new TextButton(" < ", skin);
        previousButton.addListener(new DecrementClickListener(this));
        TextButton nextButton = new TextButton(" > ", skin);
        nextButton.addListener(new IncrementClickListener(this));
        TextButton closeButton = new TextButton(" X ", skin);
        closeButton.addListener(new CloseClickListener(this));
        content.add(previousButton).width(80);
        content.add(nextButton).width(80);
        content.add(closeButton).width(80);
    }

    @Override
    public void c0(float delta) {
        // Cleared first so the last frame doesn't show under the stage.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void d0(int width, int height) {
        stage.getViewport().c(width, height, true);
    }

    /** Counts the view, saves it and returns to the mixer. */
    public void close() {
        Settings.tutorialViewCounter++;
        Settings.save();
        // Relies on b0 having run, since pageTexture is only set there.
        pageTexture.dispose();
        skin.dispose();
        stage.dispose();
        // Returns to the mixer held in game.gameScreen, which must already be set when the
        // tutorial closes.
        game.setScreen(game.gameScreen);
    }
}
