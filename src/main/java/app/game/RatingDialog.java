/*
 * Asks whether the user enjoys the app and branches into a follow-up dialog. On yes, a rating
 * prompt follows: its Yes opens the store page, and its Later sets Settings.ratingCountdown to 4
 * and saves it. On no, the countdown is set to 20 and saved, and a feedback address is shown.
 * Answering either follow-up switches the game to a game screen and disposes the owner's stage,
 * font and skin.
 */
package app.game;

import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.islandboysoftware.launchloops.AndroidLauncher;

public class RatingDialog extends Dialog {
    @Override
    public void result (Object object) {
        System.out.println(object.toString());
        // Results are the strings given as button objects, compared via toString, so only "y" and
        // "n" take a branch.
        if (object.toString().equals("y")) {
            ((AndroidLauncher) owner.game.host).logAnalyticsEvent("request_rating", "enjoying_app", "yes");

            (new Dialog("", owner.skin) {
                {
                    //sets text in the content table
                    text("Please give us a rating?");

                    //creates & adds buttons to the button table
                    button("Yes", "y"); //sends "y" as the result
                    button("Later", "n");  //sends "n" as the result

                }

                @Override
                public void result(Object object) {
                    if (object.toString().equals("y")) {

                        ((AndroidLauncher) owner.game.host).logAnalyticsEvent("request_rating", "give_rating?", "yes");

                        b.b.a.o.a.v browser = (b.b.a.o.a.v) a.d.b.a_2.j_2;
                        String url = "https://play.google.com/store/apps/details?id=com.example.loopsapp";
                        browser.a(url);

                    } else if (object.toString().equals("n")) {

                        ((AndroidLauncher) owner.game.host).logAnalyticsEvent("request_rating", "give_rating?", "later");
                        // Later stores a shorter countdown, 4, than the 20 set after a no.
                        Settings.ratingCountdown = 4;
                        Settings.save();

                    }

                    // Runs for either answer; the owner's UI resources are freed only after the
                    // screen switch.
                    owner.game.setScreen(owner.game.gameScreen);
                    owner.stage.dispose();
                    owner.font.dispose();
                    owner.skin.dispose();
                }

            }).show(owner.stage);
        } else if (object.toString().equals("n")) {

            ((AndroidLauncher) owner.game.host).logAnalyticsEvent("request_rating", "enjoying_app", "no");

            //RESET STAT
            Settings.ratingCountdown = 20;
            Settings.save();

            Label label = new Label("Please send feedback to: feedback@studio.example", owner.skin);
            label.setWrap(true);

            (new Dialog("", owner.skin) {
                {
                    // Wrapping needs a fixed cell width, so 220 makes the address line break
                    // inside the dialog.
                    getContentTable().add(label).width(220).row();
                    button("Ok");
                }


                @Override
                public void result(Object object) {

                    // Unlike the rating branch, a fresh GameScreen is built here rather than
                    // reusing game.gameScreen.
                    owner.game.setScreen(new GameScreen(owner.game));


                    owner.stage.dispose();
                    owner.font.dispose();
                    owner.skin.dispose();
                }
            }).show(owner.stage);
        }

    }



    /**
     * The screen whose game, stage, font and skin these dialogs use and dispose.
     */
    public final RatingsScreen owner;

    public RatingDialog (RatingsScreen owner, String newTitle, Skin aSkin) {
        super(newTitle, aSkin);
        this.owner = owner;

        //sets text in the content table
        text("We hope you are enjoying our app?");

        //creates & adds buttons to the button table
        button("  Yes  ", "y"); //sends "y" as the result
        button("  No  ", "n");  //sends "n" as the result
    }
}
