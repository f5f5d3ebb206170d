/*
 * Shows one of twenty bundled wallpaper images chosen by number and lets the user step through
 * them, jump to a typed number, set the image as the system wallpaper, save it to external storage
 * or share it. A single double field holds the current number; every navigation handler changes it
 * and calls _refresh, which maps the whole numbers 1 to 20 to a title and drawable, and the set,
 * save and share actions branch on the same number. Startup runs in a fixed order: initialize
 * binds views and attaches listeners, and then, once storage permissions are held or have been
 * requested, initializeLogic restores the number from preferences, applies fonts and ripples, and
 * builds a three-row floating menu beside the FAB. The FAB's rotation doubles as the menu's open
 * state, and _showCustom toggles it with chained 100 ms animations.
 */
package offline.wallpapersV2;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity {
	
	/**
	 * Request code 101 paired with the fb picker intent; onActivityResult only passes results on
	 * to the superclass, so no code here reacts to this code.
	 */
	public final int REQ_CD_FB = 101;
	
	private Timer _timer = new Timer();
	
	private FloatingActionButton _fab;
	private LinearLayout linear6;
	private LinearLayout tool_bar;
	private LinearLayout linear16;
	private LinearLayout find;
	private LinearLayout linear7;
	private LinearLayout linear15;
	private LinearLayout linear12;
	private LinearLayout linear13;
	private ImageView imageview6;
	private TextView fff;
	private ImageView imageview7;
	private LinearLayout linear3;
	private TextView textview1;
	private TextView textview5;
	private TextView textview2;
	private TextView textview4;
	private EditText edittext1;
	private ImageView imageview8;
	private TextView folder_name;
	private ImageView imageview1;
	private LinearLayout linear1;
	private ImageView imageview2;
	private ScrollView vscroll1;
	private LinearLayout linear8;
	private ImageView wall;
	
	/**
	 * Current wallpaper number. It is stored as a double, so _refresh and the action methods
	 * compare it with ==; only the whole values 1 to 20 select an image, while the previous and
	 * next buttons keep it within 0 to 20.
	 */
	private double a = 0;
	/**
	 * Open or closed flag for the search row: 0 when hidden, 1 when shown, flipped by the search
	 * icon.
	 */
	private double search = 0;
	/**
	 * Asset path of the font that overrideFonts applies, set by _ActivityFont_ before the
	 * recursive walk starts.
	 */
	private String FONT = "";
	
	private MediaPlayer m;
	private Intent i = new Intent();
	private AlertDialog.Builder d;
	private Intent intent = new Intent();
	/**
	 * Private preferences file; initializeLogic reads the starting number from its "p" key as
	 * text.
	 */
	private SharedPreferences f;
	/**
	 * Image picker intent for any image type with multiple selection allowed, configured in
	 * initialize.
	 */
	private Intent fb = new Intent(Intent.ACTION_GET_CONTENT);
	private AlertDialog.Builder about;
	private TimerTask t;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		android.widget.Toast.makeText(MainActivity.this, "Modded by Jane Roe", android.widget.Toast.LENGTH_LONG).show();
		
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.main);
		// initialize must come after setContentView, because it looks up every view in the
		// inflated main layout, and before that findViewById finds nothing.
		initialize(_savedInstanceState);
		// checkSelfPermission returns only GRANTED or DENIED, so != DENIED means granted. With
		// both storage permissions held the logic starts at once; otherwise it waits for the
		// permission callback under request code 1000.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED
				&& ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED) {
			initializeLogic();
		}
		else {
			ActivityCompat.requestPermissions(this, new String[]{
				Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE
			}, 1000);
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// initializeLogic runs here for request code 1000 whatever grantResults contain. It has to
		// run before the FAB is used, because the FAB listener calls _showCustom, which reads the
		// linFab fields that only initializeLogic assigns.
		if (requestCode == 1000) {
			initializeLogic();
		}
	}
	
	/**
	 * Binds every view field from the main layout and attaches the click listeners. It runs before
	 * the permission check, so the listeners exist even while permissions are pending.
	 */
	private void initialize(Bundle _savedInstanceState) {
		
		_fab = (FloatingActionButton) findViewById(R.id._fab);
		linear6 = (LinearLayout) findViewById(R.id.linear6);
		tool_bar = (LinearLayout) findViewById(R.id.tool_bar);
		linear16 = (LinearLayout) findViewById(R.id.linear16);
		find = (LinearLayout) findViewById(R.id.find);
		linear7 = (LinearLayout) findViewById(R.id.linear7);
		linear15 = (LinearLayout) findViewById(R.id.linear15);
		linear12 = (LinearLayout) findViewById(R.id.linear12);
		linear13 = (LinearLayout) findViewById(R.id.linear13);
		imageview6 = (ImageView) findViewById(R.id.imageview6);
		fff = (TextView) findViewById(R.id.fff);
		imageview7 = (ImageView) findViewById(R.id.imageview7);
		linear3 = (LinearLayout) findViewById(R.id.linear3);
		textview1 = (TextView) findViewById(R.id.textview1);
		textview5 = (TextView) findViewById(R.id.textview5);
		textview2 = (TextView) findViewById(R.id.textview2);
		textview4 = (TextView) findViewById(R.id.textview4);
		edittext1 = (EditText) findViewById(R.id.edittext1);
		imageview8 = (ImageView) findViewById(R.id.imageview8);
		folder_name = (TextView) findViewById(R.id.folder_name);
		imageview1 = (ImageView) findViewById(R.id.imageview1);
		linear1 = (LinearLayout) findViewById(R.id.linear1);
		imageview2 = (ImageView) findViewById(R.id.imageview2);
		vscroll1 = (ScrollView) findViewById(R.id.vscroll1);
		linear8 = (LinearLayout) findViewById(R.id.linear8);
		wall = (ImageView) findViewById(R.id.wall);
		d = new AlertDialog.Builder(this);
		f = getSharedPreferences("f", Activity.MODE_PRIVATE);
		fb.setType("image/*");
		fb.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
		about = new AlertDialog.Builder(this);
		
		imageview6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The builder is shared across taps, and each tap sets icon, title, message and
				// both buttons again before create().show(), so every dialog has the same content.
				about.setIcon(R.drawable.logo);
				about.setTitle("About");
				about.setMessage("\nProgramming and design by: John Doe\n");
				about.setPositiveButton("Close", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface _dialog, int _which) {
						
					}
				});
				about.setNeutralButton("My Blog", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface _dialog, int _which) {
						// Reuses the intent field, overwriting its action and data on each tap
						// before starting a viewer for the web page.
						intent.setAction(Intent.ACTION_VIEW);
						intent.setData(android.net.Uri.parse("https://blog.example"));
						startActivity(intent);
					}
				});
				about.create().show();
			}
		});
		
		imageview7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// search flips between 0 and 1. From 0 the search row appears and the icon becomes
				// a clear icon; from 1 the row becomes INVISIBLE, which still keeps its layout
				// space, and the search icon comes back.
				if (search == 0) {
					find.setVisibility(View.VISIBLE);
					imageview7.setImageResource(R.drawable.ic_clear_black);
					search++;
				}
				else {
					find.setVisibility(View.INVISIBLE);
					imageview7.setImageResource(R.drawable.ic_search_black);
					search--;
				}
			}
		});
		
		// Jumps straight to a typed wallpaper number once the text is not blank and lies in 0 to
		// 20.
		imageview8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Blank or whitespace-only input only shows a message and leaves the number
				// unchanged.
				if (edittext1.getText().toString().trim().equals("")) {
					SketchwareUtil.showMessage(getApplicationContext(), "Please enter the wallpaper number");
				}
				else {
					// Accepts values from 0 to 20 inclusive, fractions included. Example: entering
					// 7 sets a to 7 and _refresh shows Wallpaper7; entering 2.5 sets a to 2.5, the
					// counter shows 2 because _refresh truncates to long, and no image branch
					// matches, so the previous image stays.
					if (Double.parseDouble(edittext1.getText().toString()) < 0 || Double.parseDouble(edittext1.getText().toString()) > 20) {
						SketchwareUtil.showMessage(getApplicationContext(), "no wallpaper with this number");
					}
					else {
						a = Double.parseDouble(edittext1.getText().toString());
						_refresh();
					}
				}
			}
		});
		
		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Decrements only while a is above 0, so the lowest reachable value is 0. From 1 a
				// press gives 0; _refresh then shows 0 and keeps the previous image and title,
				// because no branch handles 0.
				if (a > 0) {
					a--;
				}
				_refresh();
			}
		});
		
		imageview2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Increments only while a is below 20, so pressing next at 20 keeps 20 and just
				// runs _refresh again.
				if (a < 20) {
					a++;
				}
				_refresh();
			}
		});
		
		_fab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The FAB's rotation is the menu state. A rotation of 0 means closed, so the menu
				// opens; any other angle closes it, including a rotation still animating toward 45
				// or back toward 0.
				if (_fab.getRotation() == 0) {
					_showCustom(true);
				}
				else {
					_showCustom(false);
				}
			}
		});
	}
	
	private void initializeLogic() {
		// An empty or missing "p" entry starts at wallpaper 1. Otherwise the stored text is parsed
		// as a double and shown through the same _refresh path.
		if (f.getString("p", "").equals("")) {
			a = 1;
			_refresh();
		}
		else {
			a = Double.parseDouble(f.getString("p", ""));
			_refresh();
		}
		// Resets the search toggle so that the hidden row and the search icon agree with search ==
		// 0.
		search = 0;
		find.setVisibility(View.INVISIBLE);
		// Applies the font only to views already in the window. The floating menu is added
		// afterwards, which is why its three labels get the typeface set one by one below.
		_ActivityFont_("examplefont2");
		_Ripple(imageview7);
		_Ripple(imageview6);
		_Ripple(imageview1);
		_Ripple(imageview2);
		_Ripple(imageview8);
		// The menu layout is inflated with no parent, and its rows, labels and icons are looked up
		// before its base layout is moved next to the FAB.
		View v = getLayoutInflater().inflate(R.layout.custom_fabs_view, null);
		linFab1 = v.findViewById(R.id.lin1);
		linFab2 = v.findViewById(R.id.lin2);
		linFab3 = v.findViewById(R.id.lin3);
		textFab1 = v.findViewById(R.id.textview1);
		textFab2 = v.findViewById(R.id.textview2);
		textFab3 = v.findViewById(R.id.textview3);
		imgFab1 = v.findViewById(R.id.imageview1);
		imgFab2 = v.findViewById(R.id.imageview2);
		imgFab3 = v.findViewById(R.id.imageview3);
		LinearLayout floatingBase = v.findViewById(R.id.linear1);
		// A view that already has a parent cannot be added to another ViewGroup, so the base is
		// detached first; _removeView does nothing if the base is the inflated root and has no
		// parent.
		_removeView(floatingBase);
		((ViewGroup)_fab.getParent()).addView(floatingBase);
		// Gives each label and icon a dark rounded ripple background with elevation 4 through
		// _setup.
		_setup(textFab1, "#212121");
		_setup(textFab2, "#212121");
		_setup(textFab3, "#212121");
		_setup(imgFab1, "#212121");
		_setup(imgFab2, "#212121");
		_setup(imgFab3, "#212121");
		textFab1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/examplefont2.ttf"), Typeface.NORMAL);
		textFab2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/examplefont2.ttf"), Typeface.NORMAL);
		textFab3.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/examplefont2.ttf"), Typeface.NORMAL);
		// Each of the three actions is bound to both the label and the icon of its row, and each
		// closes the menu after it runs: row 1 saves, row 2 sets the wallpaper, row 3 shares.
		textFab1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _v) {
				_SAVE_WALLPAPER();
				_showCustom(false);
			}
		});
		
		imgFab1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _v) {
				_SAVE_WALLPAPER();
				_showCustom(false);
			}
		});
		
		textFab2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _v) {
				_setwallpaper();
				_showCustom(false);
			}
		});
		
		imgFab2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _v) {
				_setwallpaper();
				_showCustom(false);
			}
		});
		
		textFab3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _v) {
				_sharewall();
				_showCustom(false);
			}
		});
		
		imgFab3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _v) {
				_sharewall();
				_showCustom(false);
			}
		});
		
		// Starting state for the open animation. Each row sits 50 dp lower and fully transparent,
		// the same values _showCustom animates back to on closing, so the first opening slides the
		// rows up and fades them in.
		linFab1.setTranslationY(getDip(50));
		linFab1.setAlpha(0);
		linFab2.setTranslationY(getDip(50));
		linFab2.setAlpha(0);
		linFab3.setTranslationY(getDip(50));
		linFab3.setAlpha(0);
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	/**
	 * Maps the current number to a title and drawable through separate equality tests, so at most
	 * one branch matches. The counter is updated first with the truncated number. For any value
	 * other than the whole numbers 1 to 20, the title and image keep their previous content.
	 * Rounded clipping is applied after the image changes.
	 */
	public void _refresh() {
		textview2.setText(String.valueOf((long)(a)));
		if (a == 1) {
			fff.setText("Wallpaper1");
			wall.setImageResource(R.drawable.wall1);
		}
		if (a == 2) {
			fff.setText("Wallpaper2");
			wall.setImageResource(R.drawable.wall2);
		}
		if (a == 3) {
			fff.setText("Wallpaper3");
			wall.setImageResource(R.drawable.wall3);
		}
		if (a == 4) {
			fff.setText("Wallpaper4");
			wall.setImageResource(R.drawable.wall4);
		}
		if (a == 5) {
			fff.setText("Wallpaper5");
			wall.setImageResource(R.drawable.wall5);
		}
		if (a == 6) {
			fff.setText("Wallpaper6");
			wall.setImageResource(R.drawable.wall6);
		}
		if (a == 7) {
			fff.setText("Wallpaper7");
			wall.setImageResource(R.drawable.wall7);
		}
		if (a == 8) {
			fff.setText("Wallpaper8");
			wall.setImageResource(R.drawable.wall8);
		}
		if (a == 9) {
			fff.setText("Wallpaper9");
			wall.setImageResource(R.drawable.wall9);
		}
		if (a == 10) {
			fff.setText("Wallpaper10");
			wall.setImageResource(R.drawable.wall10);
		}
		if (a == 11) {
			fff.setText("Wallpaper11");
			wall.setImageResource(R.drawable.wall11);
		}
		if (a == 12) {
			fff.setText("Wallpaper12");
			wall.setImageResource(R.drawable.wall12);
		}
		if (a == 13) {
			fff.setText("Wallpaper13");
			wall.setImageResource(R.drawable.wall13);
		}
		if (a == 14) {
			fff.setText("Wallpaper14");
			wall.setImageResource(R.drawable.wall14);
		}
		if (a == 15) {
			fff.setText("Wallpaper15");
			wall.setImageResource(R.drawable.wall15);
		}
		if (a == 16) {
			fff.setText("Wallpaper16");
			wall.setImageResource(R.drawable.wall16);
		}
		if (a == 17) {
			fff.setText("Wallpaper17");
			wall.setImageResource(R.drawable.wall17);
		}
		if (a == 18) {
			fff.setText("Wallpaper18");
			wall.setImageResource(R.drawable.wall18);
		}
		if (a == 19) {
			fff.setText("Wallpaper19");
			wall.setImageResource(R.drawable.wall19);
		}
		if (a == 20) {
			fff.setText("Wallpaper20");
			wall.setImageResource(R.drawable.wall20);
		}
		_round_image(wall);
	}
	
	
	/**
	 * Sets a transparent background with a corner radius of 25 px and turns on outline clipping,
	 * so the image is drawn inside that rounded outline. The radius is in raw pixels, so the curve
	 * looks smaller on denser screens.
	 */
	public void _round_image(final ImageView _image) {
		android.graphics.drawable.GradientDrawable _gd = new android.graphics.drawable.GradientDrawable();
		   
		_gd.setColor(Color.TRANSPARENT);
		_gd.setCornerRadius(25);
		
		    _image.setClipToOutline(true);
			_image.setBackground(_gd);
	}
	
	
	/**
	 * Sets the system wallpaper from the drawable resource for the current number, not from the
	 * rendered view, so the rounded corners are not applied. Exceptions from WallpaperManager are
	 * printed and not rethrown, and only a set that succeeds shows the success message.
	 */
	public void _setwallpaper() {
		// Only the branch equal to a runs. For a value outside the whole numbers 1 to 20, nothing
		// is set and no message appears.
		if (a == 1) {
			// setResource decodes the raw drawable and installs it as the system wallpaper; it
			// declares IOException, which the catch below prints.
			WallpaperManager manager = WallpaperManager.getInstance(getApplicationContext());
				try {
					manager.setResource(R.drawable.wall1);
					SketchwareUtil.showMessage(getApplicationContext(), "Wallpaper is set successfully");
				}
				catch (Exception e) {
					e.printStackTrace();
				}
		}
		if (a == 2) {
			WallpaperManager manager = WallpaperManager.getInstance(getApplicationContext());
				try {
					manager.setResource(R.drawable.wall2);
					SketchwareUtil.showMessage(getApplicationContext(), "Wallpaper is set successfully");
				}
				catch (Exception e) {
					e.printStackTrace();
				}
		}
		if (a == 3) {
			WallpaperManager manager = WallpaperManager.getInstance(getApplicationContext());
				try {
					manager.setResource(R.drawable.wall3);
					SketchwareUtil.showMessage(getApplicationContext(), "Wallpaper is set successfully");
				}
				catch (Exception e) {
					e.printStackTrace();
				}
		}
		if (a == 4) {
			WallpaperManager manager = WallpaperManager.getInstance(getApplicationContext());
			try {
				manager.setResource(R.drawable.wall4);
				SketchwareUtil.showMessage(getApplicationContext(), "Wallpaper is set successfully");
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (a == 5) {
			WallpaperManager manager = WallpaperManager.getInstance(getApplicationContext());
				try {
					manager.setResource(R.drawable.wall5);
					SketchwareUtil.showMessage(getApplicationContext(), "Wallpaper is set successfully");
				}
				catch (Exception e) {
					e.printStackTrace();
				}
		}
		if (a == 6) {
			WallpaperManager manager = WallpaperManager.getInstance(getApplicationContext());
				try {
					manager.setResource(R.drawable.wall6);
					SketchwareUtil.showMessage(getApplicationContext(), "Wallpaper is set successfully");
				}
				catch (Exception e) {
					e.printStackTrace();
				}
		}
		if (a == 7) {
			WallpaperManager manager = WallpaperManager.getInstance(getApplicationContext());
				try {
					manager.setResource(R.drawable.wall7);
					SketchwareUtil.showMessage(getApplicationContext(), "Wallpaper is set successfully");
				}
				catch (Exception e) {
					e.printStackTrace();
				}
		}
		if (a == 8) {
			WallpaperManager manager = WallpaperManager.getInstance(getApplicationContext());
				try {
					manager.setResource(R.drawable.wall8);
					SketchwareUtil.showMessage(getApplicationContext(), "Wallpaper is set successfully");
				}
				catch (Exception e) {
					e.printStackTrace();
				}
		}
		if (a == 9) {
			WallpaperManager manager = WallpaperManager.getInstance(getApplicationContext());
				try {
					manager.setResource(R.drawable.wall9);
					SketchwareUtil.showMessage(getApplicationContext(), "Wallpaper is set successfully");
				}
				catch (Exception e) {
					e.printStackTrace();
				}
		}
		if (a == 10) {
			WallpaperManager manager = WallpaperManager.getInstance(getApplicationContext());
				try {
					manager.setResource(R.drawable.wall10);
					SketchwareUtil.showMessage(getApplicationContext(), "Wallpaper is set successfully");
				}
				catch (Exception e) {
					e.printStackTrace();
				}
		}
		if (a == 11) {
			WallpaperManager manager = WallpaperManager.getInstance(getApplicationContext());
				try {
					manager.setResource(R.drawable.wall11);
					SketchwareUtil.showMessage(getApplicationContext(), "Wallpaper is set successfully");
				}
				catch (Exception e) {
					e.printStackTrace();
				}
		}
		if (a == 12) {
			WallpaperManager manager = WallpaperManager.getInstance(getApplicationContext());
				try {
					manager.setResource(R.drawable.wall12);
					SketchwareUtil.showMessage(getApplicationContext(), "Wallpaper is set successfully");
				}
				catch (Exception e) {
					e.printStackTrace();
				}
		}
		if (a == 13) {
			WallpaperManager manager = WallpaperManager.getInstance(getApplicationContext());
				try {
					manager.setResource(R.drawable.wall13);
					SketchwareUtil.showMessage(getApplicationContext(), "Wallpaper is set successfully");
				}
				catch (Exception e) {
					e.printStackTrace();
				}
		}
		if (a == 14) {
			WallpaperManager manager = WallpaperManager.getInstance(getApplicationContext());
				try {
					manager.setResource(R.drawable.wall14);
					SketchwareUtil.showMessage(getApplicationContext(), "Wallpaper is set successfully");
				}
				catch (Exception e) {
					e.printStackTrace();
				}
		}
		if (a == 15) {
			WallpaperManager manager = WallpaperManager.getInstance(getApplicationContext());
				try {
					manager.setResource(R.drawable.wall15);
					SketchwareUtil.showMessage(getApplicationContext(), "Wallpaper is set successfully");
				}
				catch (Exception e) {
					e.printStackTrace();
				}
		}
		if (a == 16) {
			WallpaperManager manager = WallpaperManager.getInstance(getApplicationContext());
				try {
					manager.setResource(R.drawable.wall16);
					SketchwareUtil.showMessage(getApplicationContext(), "Wallpaper is set successfully");
				}
				catch (Exception e) {
					e.printStackTrace();
				}
		}
		if (a == 17) {
			WallpaperManager manager = WallpaperManager.getInstance(getApplicationContext());
				try {
					manager.setResource(R.drawable.wall17);
					SketchwareUtil.showMessage(getApplicationContext(), "Wallpaper is set successfully");
				}
				catch (Exception e) {
					e.printStackTrace();
				}
		}
		if (a == 18) {
			WallpaperManager manager = WallpaperManager.getInstance(getApplicationContext());
				try {
					manager.setResource(R.drawable.wall18);
					SketchwareUtil.showMessage(getApplicationContext(), "Wallpaper is set successfully");
				}
				catch (Exception e) {
					e.printStackTrace();
				}
		}
		if (a == 19) {
			WallpaperManager manager = WallpaperManager.getInstance(getApplicationContext());
				try {
					manager.setResource(R.drawable.wall19);
					SketchwareUtil.showMessage(getApplicationContext(), "Wallpaper is set successfully");
				}
				catch (Exception e) {
					e.printStackTrace();
				}
		}
		if (a == 20) {
			WallpaperManager manager = WallpaperManager.getInstance(getApplicationContext());
				try {
					manager.setResource(R.drawable.wall20);
					SketchwareUtil.showMessage(getApplicationContext(), "Wallpaper is set successfully");
				}
				catch (Exception e) {
					e.printStackTrace();
				}
		}
		// Applies the rounded clipping to the preview again after the action, as the other action
		// methods also do.
		_round_image(wall);
	}
	
	
	/**
	 * Every branch makes the same call with the rendered preview and the current title, so the
	 * chain only limits sharing to the whole numbers 1 to 20. Any other value shares nothing.
	 */
	public void _sharewall() {
		if (a == 1) {
			_Share_Image_And_Text(wall, fff.getText().toString());
		}
		if (a == 2) {
			_Share_Image_And_Text(wall, fff.getText().toString());
		}
		if (a == 3) {
			_Share_Image_And_Text(wall, fff.getText().toString());
		}
		if (a == 4) {
			_Share_Image_And_Text(wall, fff.getText().toString());
		}
		if (a == 5) {
			_Share_Image_And_Text(wall, fff.getText().toString());
		}
		if (a == 6) {
			_Share_Image_And_Text(wall, fff.getText().toString());
		}
		if (a == 7) {
			_Share_Image_And_Text(wall, fff.getText().toString());
		}
		if (a == 8) {
			_Share_Image_And_Text(wall, fff.getText().toString());
		}
		if (a == 9) {
			_Share_Image_And_Text(wall, fff.getText().toString());
		}
		if (a == 10) {
			_Share_Image_And_Text(wall, fff.getText().toString());
		}
		if (a == 11) {
			_Share_Image_And_Text(wall, fff.getText().toString());
		}
		if (a == 12) {
			_Share_Image_And_Text(wall, fff.getText().toString());
		}
		if (a == 13) {
			_Share_Image_And_Text(wall, fff.getText().toString());
		}
		if (a == 14) {
			_Share_Image_And_Text(wall, fff.getText().toString());
		}
		if (a == 15) {
			_Share_Image_And_Text(wall, fff.getText().toString());
		}
		if (a == 16) {
			_Share_Image_And_Text(wall, fff.getText().toString());
		}
		if (a == 17) {
			_Share_Image_And_Text(wall, fff.getText().toString());
		}
		if (a == 18) {
			_Share_Image_And_Text(wall, fff.getText().toString());
		}
		if (a == 19) {
			_Share_Image_And_Text(wall, fff.getText().toString());
		}
		if (a == 20) {
			_Share_Image_And_Text(wall, fff.getText().toString());
		}
		_round_image(wall);
	}
	
	
	/**
	 * Renders the view into an ARGB_8888 bitmap of its current size and shares it as a PNG with
	 * the text attached. The view must already be laid out, because createBitmap rejects a width
	 * or height of 0. The background is drawn first, or white when the view has none, and then the
	 * view itself is drawn on top.
	 */
	public void _Share_Image_And_Text(final View _view, final String _text) {
		   Bitmap bitmap;
		
		    bitmap = Bitmap.createBitmap(_view.getWidth(), _view.getHeight(), Bitmap.Config.ARGB_8888);
		    Canvas canvas = new Canvas(bitmap);
		    Drawable background = _view.getBackground();
		    
		 
		    if (background != null) {
			    background.draw(canvas);
		    } else{
			    canvas.drawColor(Color.WHITE);
		    }
		    _view.draw(canvas);
		    // Writes to one fixed file in the external cache directory, so each share overwrites
		    // the previous image.png.
		    final File imagePath = new File(getExternalCacheDir() +"/image.png");
		    if(imagePath == null){
			    Log.d("errors", "Erro,Cheque As Permiss\u00c3\u00b5es: ");
		    	
		    }else {
		        	    try {
			    // PNG is lossless, so the quality value 90 does not change the output. Write
			    // errors are only logged, and the share intent below is still sent.
			    FileOutputStream fos = new FileOutputStream(imagePath);
			    bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
			    fos.close();
			} catch (FileNotFoundException e) {
				Log.d("errors", "Sem Aquivos: " + e.getMessage());
			} catch (IOException e) {
				Log.d("errors", "Erro Ao Obter Arquivo: " + e.getMessage());
			}
			// ACTION_SEND carries the title as text and the cache file as a file Uri stream; the
			// chooser lets the user pick the app that receives it.
			final Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("image/*");
			intent.putExtra(Intent.EXTRA_TEXT, _text);
			intent.putExtra(Intent.EXTRA_STREAM, android.net.Uri.fromFile(new File(getExternalCacheDir() +"/image.png")));
			startActivity(Intent.createChooser(intent, "Share Wallpaper"));
		        		    }
	}
	
	
	/**
	 * Builds the asset path, so "examplefont2" becomes "fonts/examplefont2.ttf", and then walks
	 * the window's whole view tree from the decor view.
	 */
	public void _ActivityFont_(final String _custom_) {
		FONT = "fonts/".concat(_custom_.concat(".ttf"));
		overrideFonts(this, getWindow().getDecorView());
	}
	
	
	/**
	 * Recurses through each ViewGroup and sets the typeface on each TextView it reaches,
	 * subclasses such as EditText and Button included. The typeface is loaded from assets again on
	 * each call. A failure such as a missing asset stops the walk at that view and is shown as a
	 * toast; at the root this means no view is changed.
	 */
	private void overrideFonts(final Context _c, final View _v) {
		try {
			Typeface myTypeface = Typeface.createFromAsset(getAssets(), FONT);
			if (_v instanceof ViewGroup) {
				ViewGroup vg = (ViewGroup) _v;
				for (int i = 0; i < vg.getChildCount(); i++) {
					View child = vg.getChildAt(i);
					overrideFonts(_c, child);
				}
			}
			else
			    if (_v instanceof TextView) {
				((TextView) _v).setTypeface(myTypeface);
				}
			
			else if (_v instanceof EditText) {
				((EditText) _v).setTypeface(myTypeface);
				}
			else if (_v instanceof Button) {
				((Button) _v).setTypeface(myTypeface);
				}
			
			
		}
		catch (Exception e) {
			showMessage(e.toString());
		}
	}
	
	
	
	
	/**
	 * The drawable must be a BitmapDrawable. Any exception inside this first block, including a
	 * different drawable type, is shown as a message and returns false, so the caller shows no success.
	 */
	public boolean _save(final ImageView _image, final String _folder, final String _fileName, final double _quality) {
		
		 //Save the image
		            try {
		                // The cast reads the drawable's full decoded bitmap, so the saved file has
		                // the resource's own size and no rounded corners, unlike the rendered
		                // preview used for sharing.
		                Bitmap image=((BitmapDrawable)_image.getDrawable()).getBitmap();
		                File file = Environment.getExternalStorageDirectory();
		                // The folder string is used as given; mkdirs creates any missing parents
		                // and does nothing when the folder already exists.
		                File dir = new File(_folder);
		                dir.mkdirs();
		                File outFile = new File(dir, _fileName);
		                
		                FileOutputStream outStream=new FileOutputStream(outFile);
		                // The JPEG quality is the double truncated to int, and the callers pass
		                // 100. An existing file with the same name is overwritten.
		                image.compress(Bitmap.CompressFormat.JPEG, (int)_quality, outStream); 
		                outStream.flush(); 
		                outStream.close();
			               // The broadcast's data is the external storage root held in file; the
			               // written file itself is scanned by path in the blocks below.
			               Intent mediaScanIntent = new Intent(
			             Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			 Uri contentUri = Uri.fromFile(file);
			mediaScanIntent.setData(contentUri);
			sendBroadcast(mediaScanIntent);
				
		                
		               
		                }
		            
		                    catch (Exception e) {
		                        showMessage(e.toString());
		                        return false;
		            }
		// Both scans use the folder string joined with the file name, for example
		// storage/emulated/0/Walls/ plus Wallpaper3.jpg. They differ only in the MIME type passed,
		// and their failures are ignored, so the method returns true once the file is written.
		try {
			String path = _folder + _fileName;
			File fileMediaScanner = new File(path);
			String fullPath = fileMediaScanner.getPath();
			String[] mime = {"image/jpeg"};
			MediaScannerConnection.scanFile(this, new String[] {fullPath}, mime, null);
		} catch (Exception e) {
	
		}try {
			String path = _folder + _fileName;
			File fileMediaScanner = new File(path);
			String fullPath = fileMediaScanner.getPath();
			String[] mime = {"image/png"};
			MediaScannerConnection.scanFile(this, new String[] {fullPath}, mime, null);
		} catch (Exception e) {
	
		}
		return true;
	}
	
	
	/**
	 * Saves the current image to a folder named by the folder_name label's text, with the current
	 * title as the file name. Example: label text Walls and a = 3 give the folder
	 * storage/emulated/0/Walls/ and the file Wallpaper3.jpg at quality 100. The success message
	 * appears only when _save returns true, and for a value outside 1 to 20 nothing is saved.
	 */
	public void _SAVE_WALLPAPER() {
		if (a == 1) {
			if (_save(wall, "storage/emulated/0/".concat(folder_name.getText().toString().concat("/")), fff.getText().toString().concat(".jpg"), 100))
				SketchwareUtil.showMessage(getApplicationContext(), "wallpaper has been saved to gallery successfully");
		}
		if (a == 2) {
			if (_save(wall, "storage/emulated/0/".concat(folder_name.getText().toString().concat("/")), fff.getText().toString().concat(".jpg"), 100))
				SketchwareUtil.showMessage(getApplicationContext(), "wallpaper has been saved to gallery successfully");
		}
		if (a == 3) {
			if (_save(wall, "storage/emulated/0/".concat(folder_name.getText().toString().concat("/")), fff.getText().toString().concat(".jpg"), 100))
				SketchwareUtil.showMessage(getApplicationContext(), "wallpaper has been saved to gallery successfully");
		}
		if (a == 4) {
			if (_save(wall, "storage/emulated/0/".concat(folder_name.getText().toString().concat("/")), fff.getText().toString().concat(".jpg"), 100))
				SketchwareUtil.showMessage(getApplicationContext(), "wallpaper has been saved to gallery successfully");
		}
		if (a == 5) {
			if (_save(wall, "storage/emulated/0/".concat(folder_name.getText().toString().concat("/")), fff.getText().toString().concat(".jpg"), 100))
				SketchwareUtil.showMessage(getApplicationContext(), "wallpaper has been saved to gallery successfully");
		}
		if (a == 6) {
			if (_save(wall, "storage/emulated/0/".concat(folder_name.getText().toString().concat("/")), fff.getText().toString().concat(".jpg"), 100))
				SketchwareUtil.showMessage(getApplicationContext(), "wallpaper has been saved to gallery successfully");
		}
		if (a == 7) {
			if (_save(wall, "storage/emulated/0/".concat(folder_name.getText().toString().concat("/")), fff.getText().toString().concat(".jpg"), 100))
				SketchwareUtil.showMessage(getApplicationContext(), "wallpaper has been saved to gallery successfully");
		}
		if (a == 8) {
			if (_save(wall, "storage/emulated/0/".concat(folder_name.getText().toString().concat("/")), fff.getText().toString().concat(".jpg"), 100))
				SketchwareUtil.showMessage(getApplicationContext(), "wallpaper has been saved to gallery successfully");
		}
		if (a == 9) {
			if (_save(wall, "storage/emulated/0/".concat(folder_name.getText().toString().concat("/")), fff.getText().toString().concat(".jpg"), 100))
				SketchwareUtil.showMessage(getApplicationContext(), "wallpaper has been saved to gallery successfully");
		}
		if (a == 10) {
			if (_save(wall, "storage/emulated/0/".concat(folder_name.getText().toString().concat("/")), fff.getText().toString().concat(".jpg"), 100))
				SketchwareUtil.showMessage(getApplicationContext(), "wallpaper has been saved to gallery successfully");
		}
		if (a == 11) {
			if (_save(wall, "storage/emulated/0/".concat(folder_name.getText().toString().concat("/")), fff.getText().toString().concat(".jpg"), 100))
				SketchwareUtil.showMessage(getApplicationContext(), "wallpaper has been saved to gallery successfully");
		}
		if (a == 12) {
			if (_save(wall, "storage/emulated/0/".concat(folder_name.getText().toString().concat("/")), fff.getText().toString().concat(".jpg"), 100))
				SketchwareUtil.showMessage(getApplicationContext(), "wallpaper has been saved to gallery successfully");
		}
		if (a == 13) {
			if (_save(wall, "storage/emulated/0/".concat(folder_name.getText().toString().concat("/")), fff.getText().toString().concat(".jpg"), 100))
				SketchwareUtil.showMessage(getApplicationContext(), "wallpaper has been saved to gallery successfully");
		}
		if (a == 14) {
			if (_save(wall, "storage/emulated/0/".concat(folder_name.getText().toString().concat("/")), fff.getText().toString().concat(".jpg"), 100))
				SketchwareUtil.showMessage(getApplicationContext(), "wallpaper has been saved to gallery successfully");
		}
		if (a == 15) {
			if (_save(wall, "storage/emulated/0/".concat(folder_name.getText().toString().concat("/")), fff.getText().toString().concat(".jpg"), 100))
				SketchwareUtil.showMessage(getApplicationContext(), "wallpaper has been saved to gallery successfully");
		}
		if (a == 16) {
			if (_save(wall, "storage/emulated/0/".concat(folder_name.getText().toString().concat("/")), fff.getText().toString().concat(".jpg"), 100))
				SketchwareUtil.showMessage(getApplicationContext(), "wallpaper has been saved to gallery successfully");
		}
		if (a == 17) {
			if (_save(wall, "storage/emulated/0/".concat(folder_name.getText().toString().concat("/")), fff.getText().toString().concat(".jpg"), 100))
				SketchwareUtil.showMessage(getApplicationContext(), "wallpaper has been saved to gallery successfully");
		}
		if (a == 18) {
			if (_save(wall, "storage/emulated/0/".concat(folder_name.getText().toString().concat("/")), fff.getText().toString().concat(".jpg"), 100))
				SketchwareUtil.showMessage(getApplicationContext(), "wallpaper has been saved to gallery successfully");
		}
		if (a == 19) {
			if (_save(wall, "storage/emulated/0/".concat(folder_name.getText().toString().concat("/")), fff.getText().toString().concat(".jpg"), 100))
				SketchwareUtil.showMessage(getApplicationContext(), "wallpaper has been saved to gallery successfully");
		}
		if (a == 20) {
			if (_save(wall, "storage/emulated/0/".concat(folder_name.getText().toString().concat("/")), fff.getText().toString().concat(".jpg"), 100))
				SketchwareUtil.showMessage(getApplicationContext(), "wallpaper has been saved to gallery successfully");
		}
		_round_image(wall);
	}
	/**
	 * Rows, labels and icons of the floating menu. They stay null until initializeLogic assigns
	 * them, and _showCustom depends on them.
	 */
	private LinearLayout linFab1, linFab2, linFab3;
	private TextView textFab1, textFab2, textFab3;
	private ImageView imgFab1, imgFab2, imgFab3;
	
	/**
	 * Opening rotates the FAB to 45 degrees and chains the rows: row 1 slides up and fades in over
	 * 100 ms, its end action starts row 2, and row 2's end action starts row 3, so the full reveal
	 * takes about 300 ms. Closing runs in reverse from row 3 to row 1, sliding each back down 50
	 * dp and fading it out.
	 */
	public void _showCustom(final boolean _show) {
		_fab.clearAnimation();
		linFab1.clearAnimation();
		linFab2.clearAnimation();
		linFab3.clearAnimation();
		
		if(_show) {
			_fab.animate().setDuration(100).rotation(45f);
			// The rows become VISIBLE before animating, since closing leaves them GONE.
			linFab1.setVisibility(View.VISIBLE);
			linFab2.setVisibility(View.VISIBLE);
			linFab3.setVisibility(View.VISIBLE);
			
			linFab1.animate().setDuration(100).alpha(1).translationY(0).withEndAction(new Runnable() {
					@Override public void run() {
						linFab2.animate().setDuration(100).alpha(1).translationY(0).withEndAction(new Runnable() {
								@Override public void run() {
									linFab3.animate().setDuration(100).alpha(1).translationY(0);
								}
						});
					}
			});
		} else {
			_fab.animate().setDuration(100).rotation(0f);
			linFab3.animate().setDuration(100).alpha(0).translationY(getDip(50)).withEndAction(new Runnable() {
					@Override public void run() {
						linFab2.animate().setDuration(100).alpha(0).translationY(getDip(50)).withEndAction(new Runnable() {
								@Override public void run() {
									linFab1.animate().setDuration(100).alpha(0).translationY(getDip(50)).withEndAction(new Runnable() {
											@Override public void run() {
												// The rows become GONE only after row 1, the last to
												// close, has finished, so they take no space or
												// touches while the menu is closed.
												linFab1.setVisibility(View.GONE);
												linFab2.setVisibility(View.GONE);
												linFab3.setVisibility(View.GONE);
											}
									});
								}
						});
					}
			});
		}
	}
	/**
	 * Detaches the view from its current parent if it has one; a view with no parent is left as it
	 * is.
	 */
	public void _removeView (final View _v) {
		if (_v.getParent()!=null)((ViewGroup)_v.getParent()).removeView(_v);
	}
	
	
	public void _init() {
		
	}
	
	
	/**
	 * The value is cast to float and applied as elevation in pixels.
	 */
	public void _setElevation(final View _view, final double _value) {
		_view.setElevation((float)_value);
	}
	
	
	/**
	 * Styles one menu item: the given hex color, corners of 18 dp converted to pixels, a white
	 * ripple and elevation 4.
	 */
	public void _setup(final View _view, final String _color) {
		_setRipple(_view, _color, SketchwareUtil.getDip(getApplicationContext(), 18), "#FFFFFF");
		_setElevation(_view, 4);
	}
	
	
	/**
	 * Builds a ripple over a rounded solid shape. The color state list holds one empty state set,
	 * which matches every state, so the ripple color is the same in all states. Color.parseColor
	 * throws IllegalArgumentException for a malformed string, such as a hex value without its
	 * leading #.
	 */
	public void _setRipple(final View _view, final String _color, final double _round, final String _ripple) {
		android.graphics.drawable.GradientDrawable _gd = new android.graphics.drawable.GradientDrawable();
		_gd.setColor(Color.parseColor(_color));
		_gd.setCornerRadius((float)_round);
		
		android.content.res.ColorStateList clrStList = new android.content.res.ColorStateList(new int[][]{new int[]{}},new int[]{Color.parseColor(_ripple)});
		android.graphics.drawable.RippleDrawable rp = new android.graphics.drawable.RippleDrawable(clrStList, _gd, null);
		_view.setClickable(true);
		
		// Clipping to the outline of the new rounded background keeps the ripple and the content
		// inside the rounded corners.
		_view.setClipToOutline(true);
		_view.setBackground(rp);
	}
	
	
	public void _Ripple(final View _view) {
		// Uses the theme's borderless selectable background as click feedback. getResourceId
		// returns 0 when the attribute does not resolve, and setBackgroundResource(0) then clears
		// the background.
		_view.setBackgroundResource(obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackgroundBorderless}).getResourceId(0, 0));
		_view.setClickable(true);
	}
	
	
	@Deprecated
	public void showMessage(String _s) {
		// A short toast on the application context; overrideFonts and _save report caught
		// exceptions through it.
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		// Returns the x part of the view's position relative to its window, not the screen.
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		// Returns the y part of the view's position relative to its window, not the screen.
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		// Both bounds are inclusive: min 1 and max 6 give nextInt(6) + 1, a value from 1 to 6. max
		// must not be below min, because nextInt rejects a bound of 0 or less.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		// Collects only the positions whose checked flag is true and skips entries stored as
		// false. The array's keys are kept in ascending order, so the positions come back sorted,
		// as doubles.
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		// Converts dp to pixels with the display density: 50 dp at a density of 2.0 gives 100 px,
		// the offset the floating menu rows use.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		// Full display width in pixels from the resources' display metrics.
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		// Full display height in pixels from the resources' display metrics.
		return getResources().getDisplayMetrics().heightPixels;
	}
}
