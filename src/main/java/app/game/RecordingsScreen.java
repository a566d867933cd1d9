package app.game;

import android.media.MediaPlayer;
import android.opengl.GLES20;
import android.view.KeyEvent;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.islandboysoftware.launchloops.AndroidLauncher;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A screen implementation for the recordings chooser
 */

public class RecordingsScreen implements b.b.a.l {
	

	// Try setting this debug mode to false if releasing.
	public boolean debugEnabled = false;
	public LaunchLoopsGame game;
	public Table outerTable;
	public Stage stage;
	public Skin skin;
	public BitmapFont font;
	public Label.LabelStyle labelStyle;
	public ScrollPane scrollPane;
	public Table fileTable;
	public Dialog dialog;
	/**
	 * Set on each play tap and polled every frame in c0, which clears it once playback stops;
	 * dispose releases it when the screen closes.
	 */
	public b.b.a.n.a_2 player = null;
	/** The textures behind the two background tables and the file list, released by dispose. */
	public b.b.a.q.j tableTexture, headingTexture, listTexture;

	/**
	 * Tap on a row's X button. The mix name is the actor's name, which refreshFileList sets to the
	 * listed file name.
	 */
	public ActorGestureListener deleteListener = new ActorGestureListener() {
		public String tag = " mixDeleteGestureListener";
	       
		   @Override
		   public void tap (InputEvent event, float x, float y, int count, int button) {
		   
			tag = " mixDeleteGestureListener tap";
	        a.d.b.a_2.e.s("RecordingsChooser" + tag, "File to delete: " + event.getListenerActor().getName());

			new DeleteMixDialog(RecordingsScreen.this, "", skin, event.getListenerActor().getName()).show(stage);
	    
	  
	   }
	   @Override
	   public boolean longPress (Actor actor, float x, float y) {
		    return false;
	   }
	   	
    };
    
	/**
	 * Tap on a mix name plays it; a long press opens the same delete dialog as the X button.
	 */
	public ActorGestureListener playListener = new ActorGestureListener() {
		public String tag = " mixActorGestureListener";
	       
		   @Override
		   public void tap (InputEvent event, float x, float y, int count, int button) {
		   
			tag = " mixActorGestureListener tap";
	        a.d.b.a_2.e.s("RecordingsChooser" + tag, "File to play: " + event.getListenerActor().getName());
	   	
			a.d.b.a_2.e.s("RecordingsChooser mixClickListener.playMix", "Playing Mix: " + event.getListenerActor().getName());

			AndroidLauncher androidLauncher = (AndroidLauncher)game.host;
			// keep the screen on while the mix plays
			try {
				// KeepScreenOnTask is posted to the Android UI thread; any failure here is ignored
				// so playback still starts.
				androidLauncher.runOnUiThread(new KeepScreenOnTask(androidLauncher,true));
			} catch (Exception e) {}

			// appMixPath is the full path to resource
			String appMixPath = "/LaunchLoops/" + event.getListenerActor().getName() + ".wav";
			// The choice between a and d follows debugMode exactly as in refreshFileList, so the
			// name resolves in the same place it was listed from.
			String fileSize;
			long loadStart = System.currentTimeMillis();
			if(LaunchLoopsGame.debugMode){
			   a.d.b.a_2.e.s("RecordingsChooser mixClickListener.playMix", "EXT STORAGE - Playing:" + appMixPath );
		       player =  ((b.b.a.o.a.f)a.d.b.a_2.g).a(((b.b.a.o.a.k)a.d.b.a_2.i_2).a(appMixPath));
			   // Size in MB to two decimals: j() divided by 1024 twice, e.g. 5242880 gives "5.00".
			   fileSize = String.format("%.2f",((b.b.a.o.a.k)a.d.b.a_2.i_2).a(appMixPath).j()/1024.0f/1024.0f);
		    } else {
		    	a.d.b.a_2.e.s("RecordingsChooser mixClickListener.playMix", "INT STORAGE - Playing:" + appMixPath );
		    	player =  ((b.b.a.o.a.f)a.d.b.a_2.g).a(((b.b.a.o.a.k)a.d.b.a_2.i_2).d(appMixPath));
			    fileSize = String.format("%.2f",((b.b.a.o.a.k)a.d.b.a_2.i_2).d(appMixPath).j()/1024.0f/1024.0f);
		    }
	        long loadingWAVTookMillis = a.d.b.a_2.m0(loadStart);
		   	a.d.b.a_2.e.s("RecordingsChooser mixClickListener.playMix", appMixPath + " WAV Loaded - took " + loadingWAVTookMillis + "ms");
	     	String logMsg = "";
		   	if(LaunchLoopsGame.debugMode){
		   		logMsg = "EXT STORAGE - Loading: ";
		   	}
		   	else{
		   		logMsg = "INT STORAGE - Loading: ";
		   	}
		 	a.d.b.a_2.e.s("RecordingsChooser mixClickListener.playMix", logMsg + appMixPath + " fileSize: " + fileSize + " MB");
	

			// Kept in a field so c0 can hide it once playback stops.
			dialog = new PlaybackDialog(RecordingsScreen.this, "", skin, event.getListenerActor().getName() + ".wav").show(stage);
				    
			((b.b.a.o.a.u)player).l();
	    
	   }
	   @Override
	   public boolean longPress (Actor actor, float x, float y) {
				   
		// The name comes from the actor passed in, not the event, but it holds the same file name.
		tag = " mixActorGestureListener longPress";
		String fileName = actor.getName();
	    a.d.b.a_2.e.s("RecordingsChooser" + tag, fileName);
    
		new DeleteMixDialog(RecordingsScreen.this, "", skin, fileName).show(stage);
		return false;
	   	
	   }
   
    };
    
    /**
     * Returns to game.gameScreen and counts down to the rating prompt. From 5 it shows on the
     * fourth back press: 4, 3, 2, then 1 shows it and drops to 0. At 0 neither branch runs, so it
     * never shows again.
     */
    public void processBackButton(){
    	
    	dispose();
   		game.setScreen(game.gameScreen);
        a.d.b.a_2.e.s("RecordingsChooser processBackButton()", "App Rated ratingCountdown: " + Settings.ratingCountdown);
        boolean displayRatingPopup = false;
		a.d.b.a_2.e.s("Settings save()","Checking whether to display Rating process - value is: " + Settings.ratingCountdown);
	    if(Settings.ratingCountdown > 1){
	    	Settings.ratingCountdown--;
	    	Settings.save();
	    }
	    // Checked after the decrement, so a value that reaches 1 in this call shows the prompt
	    // straight away.
	    if(Settings.ratingCountdown == 1){
	    	displayRatingPopup = true;
	    	Settings.ratingCountdown--;
	    	Settings.save();
	    }
	    if(displayRatingPopup){
	    	dispose();
		    game.setScreen(new RatingsScreen(game));
	    }

    };
    
	/**
	 * Builds a 410 by 600 stage holding a heading row and the scrolling file list, then installs
	 * the input chain.
	 */
	public RecordingsScreen(LaunchLoopsGame game) {
		
		a.d.b.a_2.e.s("RecordingsChooser create", " create was called");
		a.d.b.a_2.e.o(1);
		this.game = game;
		game.samplePackName = "recordingsscreen";
		
		
		b.b.a.c.a_2 fileType = b.b.a.c.a_2.Internal;
		font = new BitmapFont(new b.b.a.o.a.j(((b.b.a.o.a.k)a.d.b.a_2.i_2).c_3, "font/Arimo32.fnt", fileType),  new b.b.a.o.a.j(((b.b.a.o.a.k)a.d.b.a_2.i_2).c_3, "font/Arimo32.png", fileType), false, true);

		outerTable = new Table();

		// catch the back key
		((b.b.a.o.a.o)a.d.b.a_2.h_2).i(KeyEvent.KEYCODE_BACK,true);

	 	skin = new Skin(new b.b.a.o.a.j(((b.b.a.o.a.k)a.d.b.a_2.i_2).c_3, "data/uiskin.json", fileType));

		// file table cells filled in refreshFileList
    	fileTable = new Table();
    	labelStyle  =  new Label.LabelStyle();
    	labelStyle.font = font;
		scrollPane = new ScrollPane(fileTable);

		// Needs font, skin, labelStyle, fileTable and scrollPane, all created above; the stage
		// does not exist yet.
		refreshFileList();
		
		// Font to use
		// make font for use in all labels and text fields

		// background pixmap
	   	b.b.a.q.h.b_2 format = b.b.a.q.h.b_2.RGB565;
		b.b.a.u.j0.a_2 viewport = new b.b.a.u.j0.a_2(410, 600);
		stage = new Stage(viewport);
	
		font = new BitmapFont(new b.b.a.o.a.j(((b.b.a.o.a.k)a.d.b.a_2.i_2).c_3, "font/Arimo32.fnt", fileType),  new b.b.a.o.a.j(((b.b.a.o.a.k)a.d.b.a_2.i_2).c_3, "font/Arimo32.png", fileType), false, true);
	   	
	   	// A 1 by 1 source for the table background; the TextureRegionDrawable below is drawn at
	   	// the table's size.
	   	b.b.a.q.h pixmap = new b.b.a.q.h(1, 1, format);
		pixmap.w(Color.h);
		pixmap.o();
	
		// button to close this activity and return to list of mixes

		TextButton btClose = new TextButton(" X ", skin );
		btClose.addListener(new ButtonClickListener(this));
	
		// table background pixmap
		b.b.a.q.h pixmapBackground = new b.b.a.q.h(1, 1, format);
		pixmapBackground.b_4 = Color.c( 0.1f, 0.1f, 0.1f );
		pixmapBackground.o();

		Table table = new Table();
	    if (debugEnabled) table.debug();
		table.align(3);

		tableTexture = new b.b.a.q.j( pixmap );
		final b.b.a.q.p.j textureBg = new b.b.a.q.p.j( tableTexture);
		table.setBackground(new TextureRegionDrawable(textureBg));
		pixmap.dispose(); // clean up background pixmap
		table.setFillParent(true);

		// table for section heading 
		Table headingTable = new Table();
		headingTexture = new b.b.a.q.j( pixmapBackground );
		final b.b.a.q.p.j textureBgbackground = new b.b.a.q.p.j( headingTexture);
		headingTable.setBackground(new TextureRegionDrawable(textureBgbackground));
		pixmapBackground.dispose(); // clean up background pixmap
		Label.LabelStyle headingStyle  =  new Label.LabelStyle(font, new Color(255, 255, 255, 255));
		Label headingLabel = new Label("Recordings", headingStyle);
		headingTable.top().row().height(40).expandX();
		headingTable.add(headingLabel).padLeft(100);
		headingTable.add(btClose).align(16).width(40);
		headingTable.row();
		
		table.add( headingTable ).expandX().fillX().colspan(2).padBottom(0);
		table.row().padTop(10);
		table.add(scrollPane).colspan(2).expandX().fillX();
		table.row();
		table.padBottom(70);

		stage.addActor(table);
		// input goes to the stage first, then to this screen's input handler
		b.b.a.h inputMultiplexer = new b.b.a.h();
		inputMultiplexer.a(stage);

		inputMultiplexer.a(new RecordingsChooserInput(this));
		b.b.a.o.a.o input = (b.b.a.o.a.o)a.d.b.a_2.h_2;
		synchronized (input) {
			input.J = inputMultiplexer;
		}
			
	}
	
	/**
	 * Rebuilds fileTable from /LaunchLoops/. Both buttons in a row carry the file name through
	 * setName, and the listeners read it back. Names sort in descending string order, so "9" lists
	 * above "10".
	 */
	public void refreshFileList() {

		// Cleared first so repeated calls do not add duplicate rows.
		fileTable.clear();
		b.b.a.p.a_2 internalAppPrivateDir = null;		
	    ArrayList<String> fileList = new ArrayList<String>(); 
	    
		// Lets show a list of our Excellent recordings from /LaunchLoops/
		if(a.d.b.a_2.e.n() == b.b.a.a_2.a_3.Android){
		   a.d.b.a_2.e.s("RecordingsChooser refreshFileList()", "writeToExt = " +  LaunchLoopsGame.debugMode);
		   // local storage
		   internalAppPrivateDir = ((b.b.a.o.a.k)a.d.b.a_2.i_2).d("/LaunchLoops/");
		   if(internalAppPrivateDir.g()){
		   	   a.d.b.a_2.e.s("RecordingsChooser refreshFileList()", "LOCAL storage - /LaunchLoops/ WAS FOUND");
	    	   for (b.b.a.p.a_2 file : internalAppPrivateDir.k()) {
	    		// When writing to external storage, *.wavs found in local storage
	    		// are moved to the external storage directory instead of being listed.
	    		   a.d.b.a_2.e.s("RecordingsChooser refreshFileList()", "LOCAL storage - Found file:= " + file);
	    		   // Not added to fileList here. A moved file is listed by the loop below, and a
	    		   // file that fails to move is not listed at all.
	    		   if(LaunchLoopsGame.debugMode){
		    		   b.b.a.p.a_2 externalMixFile = ((b.b.a.o.a.k)a.d.b.a_2.i_2).a(""+file);
		    		   b.b.a.p.a_2 internalMixFile = ((b.b.a.o.a.k)a.d.b.a_2.i_2).d(""+file);
		    		   try {
						internalMixFile.n(externalMixFile);
						a.d.b.a_2.e.x("RecordingsChooser refreshFileList()","Moved LOCAL to EXT - File: " + file );
		    	      } catch (Exception e) {
		                    e.printStackTrace();
		              	    a.d.b.a_2.e.q("RecordingsChooser refreshFileList()","Failed to move LOCAL to EXT - File: " + file + " :" +  e);
		    	      }

	    		   } else {
	    			   fileList.add(file.p());
   			   }
	    	   }
	       } else {
	    	   a.d.b.a_2.e.s("RecordingsChooser refreshFileList()", "LOCAL storage - /LaunchLoops/ NOT FOUND");
	      }
		} else {
		    internalAppPrivateDir = ((b.b.a.o.a.k)a.d.b.a_2.i_2).a("/LaunchLoops/");
    	}
		// Also runs off Android, where debugMode alone decides whether anything is listed.
		if(LaunchLoopsGame.debugMode){
			for (b.b.a.p.a_2 file : ((b.b.a.o.a.k)a.d.b.a_2.i_2).a("/LaunchLoops/").k()) {
				// list the files in external storage
	    	    fileList.add(file.p());
	    	    a.d.b.a_2.e.x("RecordingsChooser refreshFileList()","Added to fileList: " + file.p());
	    	}
		}

	    Collections.sort(fileList);
	    Collections.reverse(fileList);

	    a.d.b.a_2.e.x("RecordingsChooser refreshFileList()","Sorted fileList: " );

		for (int i=0;i<fileList.size();i++) {
		    
			System.out.println(fileList.get(i));
			a.d.b.a_2.e.x("RecordingsChooser refreshFileList()", fileList.get(i));
			// enter rows of TextButton 
    	    // mixes will be added to this fileTable on separate rows
			
			TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle();
			textButtonStyle.font = font;
			// down stays null; only the up drawable is set on the style.
			textButtonStyle.down = null;
			textButtonStyle.up = null;
			textButtonStyle.up = skin.newDrawable("default-round");
			textButtonStyle.fontColor = Color.e;
					
	        TextButton fileButton = new TextButton(fileList.get(i), textButtonStyle);
	        
	        fileButton.align(8);
	        fileButton.pad(0,10,0,10);
	        // This name is the key that playListener and deleteListener read.
	        fileButton.setName(fileList.get(i));
	        fileButton.setWidth(300);
	        // Clips long names to the 300 unit button width.
	        fileButton.setClip(true);
	        
	   		fileButton.addListener(playListener);
	   		
			fileTable.add(fileButton).width(370);
			
			// delete button for this mix
			Actor deleteButton = new TextButton(" X ", skin);
		    deleteButton.addListener(deleteListener);
		    deleteButton.setName(fileList.get(i));

			// Same name as the play button, so the delete dialog targets this row's mix.
			fileTable.add(deleteButton).fillY().width(40);
			
			// add mix play row
			fileTable.row();
		}
	
	    // filler rows at the end of the list
	    Label playAllLabel = new Label(" ", labelStyle);
		Label emptyLabel = new Label(" ", labelStyle);

		fileTable.row();
		// The expanding filler rows take up the spare height below the mix rows.
		fileTable.add(playAllLabel).expand().fill();
		fileTable.row();
	
	    fileTable.add(emptyLabel).expand().fill();

	    fileTable.row();

		b.b.a.q.h pixmap = new b.b.a.q.h(1, 1, b.b.a.q.h.b_2.RGB565);
		pixmap.w(Color.h);
		pixmap.o();

		// The list's previous texture is replaced below, so it is released first.
		if (listTexture != null) listTexture.dispose();
		listTexture = new b.b.a.q.j( pixmap );
		final b.b.a.q.p.j texturePixmap = new b.b.a.q.p.j( listTexture );
		pixmap.dispose();
		fileTable.setBackground(new TextureRegionDrawable(texturePixmap));
		// Horizontal scrolling is off; the list scrolls only vertically.
		scrollPane.setScrollingDisabled(true, false);
	}
     
	@Override
	public void d0(int width, int height) {
	
	   		a.d.b.a_2.e.s("RecordingsChooser resize","Resizing");
	   		
			outerTable.setFillParent(true);
	        
		   	stage.getViewport().c(width, height, true);	


	}

	/**
	 * Releases both fonts, skin, stage, the background textures and the current player, then drops
	 * dialog and scrollPane.
	 */
	public void dispose() {
		
	    a.d.b.a_2.e.s("RecordingsChooser dispose()", "dispose() called [Memory]");
	    
	    if (font != null)  
	    	font.dispose();

	    // labelStyle keeps the first font, which the constructor's second load replaced in font.
	    if (labelStyle != null)
	    	labelStyle.font.dispose();

	    if (stage != null)
	    	stage.dispose();
	     
	    if (skin != null)  
	    	skin.dispose();

	    tableTexture.dispose();
	    headingTexture.dispose();
	    listTexture.dispose();
	    
	    if (player != null){
	     	 ((b.b.a.o.a.u)player).dispose();
	    }
	    
		dialog = null;
		scrollPane = null;
	}

	@Override
	public void o() {}

	@Override
	public void e0(){
		
	}

	@Override
	public void b0() {
	
	    AndroidLauncher androidLauncher = (AndroidLauncher)game.host;
		androidLauncher.runOnUiThread(new ScreenSwitchTask(androidLauncher, "RecordingsChooser Screen [EDMM]"));

	}

	/**
	 * Each frame draws the stage, then polls the player. When it is not playing, the dialog is
	 * hidden, m() and dispose() are called, player is cleared, and keep-screen-on is turned off.
	 */
	@Override
	public void c0(float delta) {
		
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
		
	
	    stage.act(delta);
		stage.draw();
		
	 	if(player != null){
            boolean isPlayingState = false;
            // An exception while querying counts as not playing, so the cleanup below runs.
            try {
                if(player != null){
                	MediaPlayer mediaPlayer = ((b.b.a.o.a.u)player).b;
					// A null MediaPlayer also counts as not playing.
					if(mediaPlayer != null)
						isPlayingState = mediaPlayer.isPlaying();
				}
            } catch (Exception e){
                e.printStackTrace();
            }

            // dialog is assigned in the same tap handler that sets player.
            if(!isPlayingState){
         	   dialog.hide();
         	   ((b.b.a.o.a.u)player).m();
               ((b.b.a.o.a.u)player).dispose();
               player = null;

            	// allow the screen to turn off again
          	   AndroidLauncher androidLauncher = (AndroidLauncher)game.host;
          	   try {
          		   androidLauncher.runOnUiThread(new KeepScreenOnTask(androidLauncher,false));
          	   } catch (Exception e) {}

              
            }
        }
	
	}

	@Override
	public void f() {
			
	}
}
