/*
 * Shows an about page: a 480 by 800 background image drawn through game.spriteBatch, with three
 * wrapped text labels laid out by a Scene2D table on top. The constructor does all setup in one
 * order: camera, touch areas, stage, a font generated from a bundled TrueType file at a size tied
 * to screen width, the background texture, the labels, and an input chain that sends the Back key
 * to goBack. Each c0 call draws the background, then the stage, then checks any touch against two
 * areas: one calls goBack, the other passes a store-page address to net.a. goBack disposes the
 * stage, font and texture before handing control to game.gameScreen.
 */
package app.game;

import android.content.res.AssetManager;
import android.opengl.GLES20;
import android.view.KeyEvent;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeType;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.islandboysoftware.launchloops.AndroidLauncher;

import app.libraries.SampleLoader;

/**
 * About screen showing credits and instructions
 */
public class AboutScreen extends b.b.a.m {

	/**
	 * Opaque white, with all four components at 1; handed to the font generator as parameter.d,
	 * which is also copied into the packer's colour.
	 */
	public final Color fontColor = new Color(1, 1, 1, 1);

	/**
	 * Supplies host, spriteBatch and gameScreen, and receives setScreen when this screen is left.
	 */
	public LaunchLoopsGame game;

	/**
	 * Read once in the constructor; the font value and label widths come from it, so a later
	 * resize does not change them.
	 */
	public int screenWidth, screenHeight;

	public b.b.a.q.g camera;
	// Buttons
	public b.b.a.s.h backButtonBounds;
	public b.b.a.s.h linkBounds;
	/**
	 * One vector reused for every touch, so c0 allocates nothing per frame for it.
	 */
	public b.b.a.s.j touchPoint;

	// Scene2D.ui
	public Stage stage;
	/**
	 * Built from cabin.regular.ttf in the constructor and disposed in goBack.
	 */
	public BitmapFont font;


	// Background texture
	public b.b.a.q.j helpTexture;
	/**
	 * Spans 480 by 800 of the texture from (0, 0) and is drawn at the origin each frame.
	 */
	public b.b.a.q.p.j helpRegion;

	/** constructor to keep a reference to the main Game class
	 * @param game reference to main Game class
	 */
	public AboutScreen (LaunchLoopsGame game) {

		this.game = game;

		a.d.b.a_2.e.o(1);

		camera = new b.b.a.q.g();
        camera.c_3.e(0, 1, 0);
        camera.b_4.e(0, 0, -1);
        // With camera.m equal to 1 this is (240, 400, 0), half of the 480 by 800 set just below;
        // other camera.m values scale both halves alike.
        camera.a_5.e(480 * camera.m / 2, 800 * camera.m / 2, 0);
        camera.j_2 = 480;
        camera.k = 800;
        camera.d();

        // Fixed constants, independent of screenWidth and screenHeight; they are only compared
        // with touchPoint after camera.b has run on it.
        backButtonBounds = new b.b.a.s.h(320,0,160,300);

        linkBounds = new b.b.a.s.h(195,100,100,140);

        touchPoint = new b.b.a.s.j();

        b.b.a.o.a.n graphics = (b.b.a.o.a.n) a.d.b.a_2.f_2;
        screenWidth = graphics.b_4;
        screenHeight = graphics.c_3;

        // Scene2D.UI setup
        b.b.a.u.j0.a_2 viewport = new b.b.a.u.j0.a_2(graphics.b_4, graphics.c_3);
        // The stage holds the label table, is drawn in c0 and is registered in inputMux.
        stage = new Stage(viewport);

        AssetManager assets = ((b.b.a.o.a.k) a.d.b.a_2.i_2).c_3;
        b.b.a.o.a.j fontFile = new b.b.a.o.a.j(assets, "cabin.regular.ttf", b.b.a.c.a_2.Internal);
        b.b.a.q.p.k.a_2 generator = new b.b.a.q.p.k.a_2(fontFile);
        b.b.a.q.p.k.a_2.b_2 parameter = new b.b.a.q.p.k.a_2.b_2();
        // Scales with width by integer division: a 1080-pixel-wide screen gives 60, a 720-pixel
        // one 40; the same value goes into fontData.a and to generator.o.
        parameter.a = screenWidth / 18;
        parameter.d = fontColor;

        // Generate the bitmap font from the TrueType file
        b.b.a.q.p.k.a_2.a_3 fontData = new b.b.a.q.p.k.a_2.a_3();
        // True only when fontData.y starts null and parameter.v supplies a packer; parameter.v
        // then fills fontData.y near the end, while a packer built here fills a fresh list
        // instead.
        boolean createRegions = fontData.y == null && parameter.v != null;
        if (createRegions) {
            fontData.y = new b.b.a.u.a_2<>();
        }
        fontData.a = generator.c_3 + "-" + parameter.a;
        // Reordered in place by the tallest-first loop below, so the kerning loop sees the new
        // order; every character is still present.
        char[] characters = parameter.t.toCharArray();
        int charCount = characters.length;
        boolean incremental = parameter.A;
        int loadFlags = generator.m(parameter);
        generator.o(0, parameter.a);
        // Metrics are read after generator.o(0, parameter.a), so that call has to stay first.
        long metrics = FreeType.Size.getMetrics(FreeType.Face.getSize(generator.b_4.a));
        fontData.d = parameter.w;
        fontData.k = FreeType.a(FreeType.SizeMetrics.getAscender(metrics));
        fontData.l = FreeType.a(FreeType.SizeMetrics.getDescender(metrics));
        float lineHeight = fontData.i = FreeType.a(FreeType.SizeMetrics.getHeight(metrics));
        // Keeps the ascender from before the cap-height subtraction changes fontData.k; this value
        // is passed to every glyph build.
        float baseLine = fontData.k;
        // Only when generator.d is set and the height is zero: tries codes from 32 to 32 plus the
        // glyph count, so a face with 3 glyphs tries 32, 33 and 34, keeping the largest value.
        if (generator.d && lineHeight == 0.0F) {
            // no line height in the metrics: use the tallest glyph
            for (int charCode = 32; charCode < FreeType.Face.getNumGlyphs(generator.b_4.a) + 32; charCode++) {
                if (generator.n(charCode, loadFlags)) {
                    float glyphHeight = FreeType.a(generator.b_4.m().m().l());
                    float currentHeight = fontData.i;
                    if (!(glyphHeight > currentHeight)) {
                        glyphHeight = currentHeight;
                    }
                    fontData.i = glyphHeight;
                }
            }
        }
        // Added after the search so parameter.o applies once; the next assignment tries space
        // before 'l' because && short-circuits, reads the advance of whichever loaded, and uses
        // the face's maximum advance width when neither does.
        fontData.i += (float) parameter.o;
        // 32 = space, 108 = 'l'
        fontData.u = !generator.n(32, loadFlags) && !generator.n(108, loadFlags) ? FreeType.Face.getMaxAdvanceWidth(generator.b_4.a)
                : FreeType.a(FreeType.GlyphMetrics.getHoriAdvance(generator.b_4.m().m().a));
        // The first character in fontData.w that generator.n accepts sets fontData.v; later ones
        // are not tried.
        for (char xChar : fontData.w) {
            if (generator.n(xChar, loadFlags)) {
                fontData.v = FreeType.a(generator.b_4.m().m().l());
                break;
            }
        }
        if (fontData.v == 0.0F) {
            throw new b.b.a.u.i("No x-height character found in font");
        }
        for (char capChar : fontData.x) {
            if (generator.n(capChar, loadFlags)) {
                int capHeight = FreeType.a(generator.b_4.m().m().l());
                // The absolute value makes parameter.l of -2 and a glyph value of 20 give 22, the
                // same as l = 2.
                fontData.j = Math.abs(parameter.l) + capHeight;
                break;
            }
        }
        if (!generator.d && fontData.j == 1.0F) {
            throw new b.b.a.u.i("No cap character found in font");
        }
        // Example: fontData.k 40 and fontData.j 30 leave 10 in ascent and fontData.k; fontData.i
        // 50 makes fontData.m -50. With parameter.w set, also copied to fontData.d, they become
        // -10 and 50.
        float ascent = fontData.k -= fontData.j;
        float down = fontData.m = -fontData.i;
        if (parameter.w) {
            fontData.k = -ascent;
            fontData.m = -down;
        }
        // ownsPacker records that a packer built here must also produce the texture regions
        // itself.
        b.b.a.q.p.e packer = parameter.v;
        boolean ownsPacker;
        if (packer == null) {
            b.b.a.q.p.e.b_2 packStrategy;
            int pageSize;
            if (incremental) {
                packStrategy = new b.b.a.q.p.e.a_2();
                pageSize = 1024;
            } else {
                // Page side from the rounded-up height and character count: height 60 with 95
                // characters gives sqrt(342000), truncated to 584, passed through b.b.a.s.e.f and
                // capped at 1024.
                int maxGlyphHeight = (int) Math.ceil(fontData.i);
                pageSize = Math.min(b.b.a.s.e.f((int) Math.sqrt(maxGlyphHeight * maxGlyphHeight * charCount)), 1024);
                packStrategy = new b.b.a.q.p.e.e_2();
            }
            packer = new b.b.a.q.p.e(pageSize, pageSize, b.b.a.q.h.b_2.RGBA8888, 1, false, packStrategy);
            packer.j.g(parameter.d);
            // transparentColor is packer.j itself, so zeroing its d field changes the packer's
            // colour; when parameter.g is above zero the colour becomes parameter.h with d zeroed
            // again.
            Color transparentColor = packer.j;
            transparentColor.d = 0.0F;
            if (parameter.g > 0.0F) {
                transparentColor.g(parameter.h);
                packer.j.d = 0.0F;
            }
            ownsPacker = true;
        } else {
            ownsPacker = false;
        }
        if (incremental) {
            // Every glyph built is also collected here, presized to the character count plus 32.
            fontData.D = new b.b.a.u.a_2<>(true, charCount + 32);
        }
        FreeType.Stroker stroker;
        // Exists only when parameter.g is above zero; the radius is in FreeType's 26.6 fixed
        // point, so 1.5 gives 96.
        if (parameter.g > 0.0F) {
            long strokerAddress = FreeType.Library.strokerNew(generator.a_5.a);
            if (strokerAddress == 0L) {
                throw new b.b.a.u.i("Couldn't create FreeType stroker, FreeType error code: " + FreeType.getLastErrorCode());
            }
            stroker = new FreeType.Stroker(strokerAddress);
            int radius = (int) (parameter.g * 64.0F);
            // parameter.i true gives cap style 0 and join style 3; false gives cap style 1 and
            // join style 0.
            int straightEdges = parameter.i ? 1 : 0;
            int capStyle = straightEdges ^ 1;
            int joinStyle = straightEdges != 0 ? 3 : 0;
            FreeType.Stroker.set(stroker.a, radius, capStyle, joinStyle, 0);
        } else {
            stroker = null;
        }
        // Characters that generator.n rejects get 0, so they are picked after any positive
        // heights.
        int[] heights = new int[charCount];
        for (int index = 0; index < charCount; index++) {
            char ch = characters[index];
            heights[index] = generator.n(ch, loadFlags) ? FreeType.a(generator.b_4.m().m().l()) : 0;
            // The character '\0' is built at once and kept under index 0 as fontData.t only if the
            // glyph exists with non-zero d and e.
            if (ch == '\0') {
                BitmapFont.b_2 missingGlyph = generator.l('\0', fontData, parameter, stroker, baseLine, packer);
                if (missingGlyph != null && missingGlyph.d != 0 && missingGlyph.e != 0) {
                    fontData.r(0, missingGlyph);
                    fontData.t = missingGlyph;
                    if (incremental) {
                        fontData.D.c(missingGlyph);
                    }
                }
            }
        }
        // Load glyphs from the tallest to the shortest
        int remaining = charCount;
        // Each round takes the largest height among the first remaining entries, builds it unless
        // fontData.m already holds it, so duplicates build once, then swaps it to the end. Heights
        // 5, 9, 7 pick 9 first; ties keep the lower index.
        while (remaining > 0) {
            int tallest = heights[0];
            int tallestIndex = 0;
            for (int index = 1; index < remaining; index++) {
                int height = heights[index];
                if (height > tallest) {
                    tallestIndex = index;
                    tallest = height;
                }
            }
            char ch = characters[tallestIndex];
            if (fontData.m(ch) == null) {
                BitmapFont.b_2 glyph = generator.l(ch, fontData, parameter, stroker, baseLine, packer);
                if (glyph != null) {
                    fontData.r(ch, glyph);
                    if (incremental) {
                        fontData.D.c(glyph);
                    }
                }
            }
            remaining--;
            // The characters end ordered with the tallest last.
            heights[tallestIndex] = heights[remaining];
            char swapped = characters[tallestIndex];
            characters[tallestIndex] = characters[remaining];
            characters[remaining] = swapped;
        }
        // In incremental mode the stroker stays in fontData.B instead of being released.
        if (stroker != null && !incremental) {
            FreeType.Stroker.done(stroker.a);
        }
        if (incremental) {
            fontData.z = generator;
            fontData.A = parameter;
            fontData.B = stroker;
            fontData.C = packer;
        }
        // The compound &= also clears parameter.u when the face has no kerning.
        if (parameter.u &= FreeType.Face.hasKerning(generator.b_4.a)) {
            // Each pair is queried both ways; for 'A' and 'V' a non-zero A-to-V value is stored on
            // A under 'V', and V-to-A on V under 'A'. Characters without a glyph are skipped.
            for (int first = 0; first < charCount; first++) {
                char firstChar = characters[first];
                BitmapFont.b_2 firstGlyph = fontData.m(firstChar);
                if (firstGlyph != null) {
                    int firstIndex = generator.b_4.l(firstChar);
                    for (int second = first; second < charCount; second++) {
                        char secondChar = characters[second];
                        BitmapFont.b_2 secondGlyph = fontData.m(secondChar);
                        if (secondGlyph != null) {
                            int secondIndex = generator.b_4.l(secondChar);
                            int kerning = generator.b_4.n(firstIndex, secondIndex, 0);
                            if (kerning != 0) {
                                firstGlyph.a(secondChar, FreeType.a(kerning));
                            }
                            int reverseKerning = generator.b_4.n(secondIndex, firstIndex, 0);
                            if (reverseKerning != 0) {
                                secondGlyph.a(firstChar, FreeType.a(reverseKerning));
                            }
                        }
                    }
                }
            }
        }
        if (ownsPacker) {
            packer.n(fontData.y = new b.b.a.u.a_2<>(), parameter.y, parameter.z, parameter.x);
        }
        // Without a built space glyph, one is made with l as truncated fontData.u plus
        // parameter.n, so 15.7 and 2 give 17; a zero d becomes l plus fontData.f, truncated.
        BitmapFont.b_2 spaceGlyph = fontData.m(' ');
        if (spaceGlyph == null) {
            spaceGlyph = new BitmapFont.b_2();
            spaceGlyph.l = (int) fontData.u + parameter.n;
            spaceGlyph.a = 32;
            fontData.r(32, spaceGlyph);
        }
        if (spaceGlyph.d == 0) {
            spaceGlyph.d = (int) (spaceGlyph.l + fontData.f);
        }
        if (createRegions) {
            parameter.v.n(fontData.y, parameter.y, parameter.z, parameter.x);
        }
        if (fontData.y.b_4 == 0) {
            throw new b.b.a.u.i("Unable to create a font with no texture regions.");
        }
        // font.f is true only when this method built its own packer.
        font = new BitmapFont(fontData, fontData.y, true);
        font.f = parameter.v == null;
        generator.dispose();

        // Create texture
        helpTexture = SampleLoader.loadTexture("data/help1.png");
        helpRegion = new b.b.a.q.p.j( helpTexture, 0, 0, 480, 800);

        // Create labels
		Label.LabelStyle labelStyle = new Label.LabelStyle();
		// All three labels share this style and so the generated font.
		labelStyle.font = font;

		Label label = new Label("(C)2015-2020 Example Studio", labelStyle);
		// Wrapping needs a cell width, which the table sets to screenWidth minus 40.
		label.setWrap(true);
		// 1 = center
		label.setAlignment(1);

		Label instructionsLabel = new Label("Instructions: Build your mix by cueing samples programmed into the 16 pads. They will play on beats 1/1 and 3/1. Pads on the left column contain drum loops.", labelStyle);
		instructionsLabel.setAlignment(1);
		instructionsLabel.setWrap(true);

		Label recordInstructionsLabel = new Label("Press record before playing to start recording. Hit record again to end the mix and save to the recordings folder.", labelStyle);
		recordInstructionsLabel.setAlignment(1);
		recordInstructionsLabel.setWrap(true);

        Table table = new Table();
		// On a 1080 by 1920 screen each cell is 1040 wide and the first row gets a top pad of 240.
		table.add(label).width(screenWidth-40).padTop(screenHeight / 8);
		table.row();
		// 2 = top
		table.add(instructionsLabel).width(screenWidth-40).padLeft(20).align(2).padTop(20).padBottom(30);
		table.row();
		table.add(recordInstructionsLabel).width(screenWidth-40).padLeft(20).align(2).padTop(20);
		table.row();
		// 3 = center | top
		table.align(3);
		// Filling the stage lets align(3) place the rows at top centre.
		table.setFillParent(true);

		stage.addActor(table);

		b.b.a.h inputMux = new b.b.a.h();
		inputMux.a(stage);
		inputMux.a( new b.b.a.i(){

				@Override
				public boolean keyDown(int keycode) {

					a.d.b.a_2.e.s("AboutScreen rcInputProcessor", "keyDown");
					// Only Back is consumed; every other key, touch and scroll returns false.
					if (keycode == KeyEvent.KEYCODE_BACK){
						a.d.b.a_2.e.s("AboutScreen rcInputProcessor", "keyDown - back pressed");
						goBack();
						return true;
					}

					return false;
				}

				@Override
				public boolean keyUp(int keycode) {
					return false;
				}

				@Override
				public boolean keyTyped(char character) {
					return false;
				}

				@Override
				public boolean touchDown(int screenX, int screenY, int pointer, int button) {
					return false;
				}

				@Override
				public boolean touchUp(int screenX, int screenY, int pointer, int button) {
					return false;
				}

				@Override
				public boolean touchDragged(int screenX, int screenY, int pointer) {
					return false;
				}

				@Override
				public boolean mouseMoved(int screenX, int screenY) {
					return false;
				}

				@Override
				public boolean scrolled(int amount) {
					return false;
				}

			}
		);

		b.b.a.o.a.o input = (b.b.a.o.a.o) a.d.b.a_2.h_2;
		// inputMux is installed while holding the input object's lock.
		synchronized (input) {
			input.J = inputMux;
		}
		((b.b.a.o.a.o) a.d.b.a_2.h_2).i(KeyEvent.KEYCODE_BACK, true);
	}

	/**
	 * Dispose this screen's resources and return to the game's stored screen
	 */
	public void goBack() {

		a.d.b.a_2.e.s("AboutScreen dispose()", "dispose() called [Memory]");

		if ( stage != null ) {
			stage.dispose();
		}

		// After these disposals this screen must not be drawn again.
		font.dispose();

	    helpTexture.dispose();

		game.setScreen(game.gameScreen);
	 }

	@Override
	public void b0() {
		// game.host must be an AndroidLauncher; the report runs on Android's UI thread.
		AndroidLauncher launcher = (AndroidLauncher) game.host;
		launcher.runOnUiThread(new ScreenSwitchTask(launcher, "About Screen [EDMM]"));
	}

	@Override
	public void c0(float delta) {

		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
		b.b.a.o.a.n gfx = (b.b.a.o.a.n) a.d.b.a_2.f_2;
		GLES20.glViewport(0, 0, gfx.b_4, gfx.c_3);

        camera.d();
        // camera.d() runs before camera.f is handed over, so that order must stay.
        game.spriteBatch.v(camera.f);

        // The flag keeps s() from running again on later frames.
        if (!game.spriteBatch.i) {
            game.spriteBatch.s();
            game.spriteBatch.i = true;
        }

        // draw background texture
        game.spriteBatch.l();
        game.spriteBatch.p(helpRegion, 0, 0, helpRegion.f, helpRegion.g);
        game.spriteBatch.q();
        game.spriteBatch.r();

        // Drawn after the background, so the labels appear on top.
        stage.act(delta);
		((b.b.a.q.p.h) stage.getBatch()).l();
		Color color = ((b.b.a.q.p.h) stage.getBatch()).q;
		((b.b.a.q.p.h) stage.getBatch()).t(color.a, color.b_4, color.c, 0.3f);
		((b.b.a.q.p.h) stage.getBatch()).t(color.a, color.b_4, color.c, 1f);
		((b.b.a.q.p.h) stage.getBatch()).r();
        stage.draw();

        b.b.a.o.a.o input = (b.b.a.o.a.o) a.d.b.a_2.h_2;
		// Touches are checked only while input.I is set; both areas are tested independently.
		if (input.I) {
			touchPoint.e(input.b(), input.c(), 0);
			camera.b(touchPoint);

			if(backButtonBounds.contains(touchPoint.a, touchPoint.b_4)) {
				goBack();
			}

			if(linkBounds.contains(touchPoint.a, touchPoint.b_4)) {
				b.b.a.o.a.v net = (b.b.a.o.a.v) a.d.b.a_2.j_2;
				net.a("https://play.google.com/store/apps/developer?id=Example+Studio");
			}

		}
	}

	@Override
	public void e0() {
		helpTexture.dispose();
	}

}
