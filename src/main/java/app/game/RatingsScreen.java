/*
 * Screen that hosts RatingDialog: its constructor loads a font and a UI skin from internal assets,
 * builds a stage on a 300 by 500 viewport, hands the stage to the input object and shows the
 * dialog on it. Each frame clears the screen, advances the stage and draws it, and the dialog's
 * own callbacks later switch screens and dispose the stage, font and skin.
 */
package app.game;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.opengl.GLES20;
import android.os.Environment;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.islandboysoftware.launchloops.AndroidLauncher;

import java.io.File;

public class RatingsScreen implements b.b.a.l {

    public Skin skin;
    public BitmapFont font;
    public Stage stage;
    public Table table;
    public LaunchLoopsGame game;


    /**
     * Opens the .wav file named after the clicked actor under /LaunchLoops/ on external storage in
     * an audio chooser; for example, an actor named loop3 gives /LaunchLoops/loop3.wav, and any
     * error is only printed.
     */
    class PlayRecordingListener extends ClickListener {

        PlayRecordingListener() {
            super();
        }

        @Override
        public void clicked (InputEvent event, float x, float y) {

            System.out.println("Click: " + event.getListenerActor().getName());
            String fileName = "/LaunchLoops/"+event.getListenerActor().getName()+".wav";
            System.out.println("Playing:" + fileName);

            Activity activity = (AndroidLauncher) game.host;
            try {
                File file = new File(Environment.getExternalStorageDirectory(), fileName);
                Uri uri = Uri.fromFile(file);
                File uriFile = new File(uri.getPath());
                System.out.println("abs: " + file.getAbsolutePath());
                System.out.println("aux: " + uriFile.getAbsolutePath());
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(uri, "audio/*");
                activity.startActivity(Intent.createChooser(intent, null));
            } catch (Throwable t) {
                System.out.println("Launch Ext Music Error: " + t);
            }
        }
    }

    public RatingsScreen(LaunchLoopsGame game) {
        b.b.a.c.a_2 fileType = b.b.a.c.a_2.Internal;
        // created but not attached to any actor
        new PlayRecordingListener();
        this.game = game;
        AssetManager assets = ((b.b.a.o.a.k) a.d.b.a_2.i_2).c_3;
        // False and true are BitmapFont's flip and integer flags, so glyphs are not flipped and
        // their positions are rounded to whole pixels.
        font = new BitmapFont(new b.b.a.o.a.j(assets, "font/Arimo32.fnt", fileType), new b.b.a.o.a.j(assets, "font/Arimo32.png", fileType), false, true);


        table = new Table();
        skin = new Skin(new b.b.a.o.a.j(assets, "data/uiskin.json", fileType));


        stage = new Stage(new b.b.a.u.j0.a_2(300, 500));


        ((b.b.a.o.a.o) a.d.b.a_2.h_2).j(stage);

        // Shown during construction, so the dialog is already on the stage before the first frame
        // draws.
        RatingDialog dialog = new RatingDialog(this, "", skin);
        dialog.show(stage);

    }

    @Override
    public void b0() {
        AndroidLauncher host = (AndroidLauncher) game.host;
        host.runOnUiThread(new ScreenSwitchTask(host, "RatingsDialogs Screen [EDMM]"));
    }

    @Override
    public void c0 (float delta) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        // act runs before draw so dialog actions advance before the frame is drawn.
        stage.act(delta);
        //And then it is ready to get drawn
        stage.draw();
    }

    @Override
    public void d0 (int width, int height) {
        System.out.println("Resizing");
        table.setFillParent(true);
        // Forwards the new size to the stage's viewport, with true as the third argument.
        stage.getViewport().c(width, height, true);
    }

    @Override
    public void e0() {
    }

    @Override
    public void f() {
    }

    @Override
    public void o() {
    }

}
