/*
 * Robolectric tests that drive MainActivity through clicks and check its views, toasts, dialogs,
 * started intents and written files. Most tests call start, which grants storage permissions first
 * so the activity loads a wallpaper at once. The wallpaper number can be seeded beforehand in the
 * shared preferences file "f" under key "p". Robolectric's main looper is paused, so the idle
 * helper must run before checking anything the activity posts or animates. The tests that write
 * files remove them, with their emptied parent folders, in finally blocks so later tests start
 * clean.
 */
package offline.wallpapersV2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	
	/**
	 * Granted by start, and passed back as the requested permissions when a test answers the
	 * permission request itself.
	 */
	private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
	
	/**
	 * Permissions are granted before the activity is built, so its check during creation passes
	 * without a request; setup() runs create, start and resume.
	 */
	private MainActivity start() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}
	
	private static String text(MainActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
	
	/**
	 * getCreatedFromResId gives the resource id the drawable came from, so tests compare it with
	 * R.drawable ids rather than bitmaps.
	 */
	private static int picture(MainActivity activity, int id) {
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}
	
	/**
	 * Number, name and picture change together, so each is checked: for number 5 the counter reads
	 * "5", the name reads "Wallpaper5" and the picture is wall5.
	 */
	private static void assertShows(MainActivity activity, int number, int wall) {
		assertEquals(String.valueOf(number), text(activity, R.id.textview2));
		assertEquals("Wallpaper" + number, text(activity, R.id.fff));
		assertEquals(wall, picture(activity, R.id.wall));
	}
	
	private static void click(MainActivity activity, int id) {
		activity.findViewById(id).performClick();
	}
	
	/** The FAB menu row n (1 to 3): its word, then its icon. */
	private static ViewGroup row(MainActivity activity, int n) {
		// n is 1-based and indexes lin1 to lin3, so any n outside 1 to 3 throws
		// ArrayIndexOutOfBoundsException.
		return (ViewGroup) activity.findViewById(new int[] {R.id.lin1, R.id.lin2, R.id.lin3}[n - 1]);
	}
	
	/**
	 * File.delete does not remove a folder that still holds files, so only folders left empty are
	 * removed; the loop ends when getParentFile returns null above the first path segment.
	 */
	private static void deleteWithParents(File file) {
		for (File written = file; written != null; written = written.getParentFile()) {
			written.delete();
		}
	}
	
	/**
	 * One second of looper time is enough for the FAB animations and the dialog dismissals these
	 * tests wait for.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}
	
	@Test
	public void startWithPermissionsShowsWallpaper1() {
		MainActivity activity = start();
		assertTrue(ShadowToast.showedToast("Modded by Jane Roe"));
		assertShows(activity, 1, R.drawable.wall1);
		assertTrue(activity.findViewById(R.id.wall).getBackground() instanceof GradientDrawable);
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.find).getVisibility());
		assertEquals("fonts/examplefont2.ttf", shadowOf(((TextView) activity.findViewById(R.id.textview2)).getTypeface()).getFontDescription().getFamilyName());
		// The menu rows start fully transparent until the FAB opens them.
		assertEquals(0f, row(activity, 1).getAlpha(), 0);
	}
	
	@Test
	public void startWithoutPermissionsAsksThenShowsWallpaper1() {
		// Without granted permissions the activity asks with request code 1000 and leaves the
		// counter empty until the result arrives; even a denied result loads wallpaper 1.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(1000, shadowOf(activity).getLastRequestedPermission().requestCode);
		assertEquals("", text(activity, R.id.textview2));
		activity.onRequestPermissionsResult(1000, STORAGE, new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
		assertShows(activity, 1, R.drawable.wall1);
	}
	
	@Test
	public void startShowsTheNumberKeptInPreferences() {
		// commit writes synchronously, so the value is stored before the activity reads it at
		// creation.
		RuntimeEnvironment.getApplication().getSharedPreferences("f", 0).edit().putString("p", "5").commit();
		assertShows(start(), 5, R.drawable.wall5);
	}
	
	@Test
	public void nextAndPreviousStepTheWallpaper() {
		MainActivity activity = start();
		click(activity, R.id.imageview2);
		assertShows(activity, 2, R.drawable.wall2);
		click(activity, R.id.imageview1);
		assertShows(activity, 1, R.drawable.wall1);
	}
	
	@Test
	public void browsingStopsAt20AndAt0() {
		// Starting at 20, a next click leaves 20 in place. Twenty previous clicks reach 0, and the
		// twenty-first shows that 0 is the floor. The counter reads "0" while the picture stays
		// wall1.
		RuntimeEnvironment.getApplication().getSharedPreferences("f", 0).edit().putString("p", "20").commit();
		MainActivity activity = start();
		click(activity, R.id.imageview2);
		assertShows(activity, 20, R.drawable.wall20);
		for (int n = 0; n < 21; n++) {
			click(activity, R.id.imageview1);
		}
		assertEquals("0", text(activity, R.id.textview2));
		assertEquals(R.drawable.wall1, picture(activity, R.id.wall));
	}
	
	@Test
	public void searchPanelGoesToATypedNumber() {
		MainActivity activity = start();
		// imageview7 toggles the search panel, and its own icon between search and clear.
		click(activity, R.id.imageview7);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.find).getVisibility());
		assertEquals(R.drawable.ic_clear_black, picture(activity, R.id.imageview7));
		((EditText) activity.findViewById(R.id.edittext1)).setText("7");
		click(activity, R.id.imageview8);
		assertShows(activity, 7, R.drawable.wall7);
		click(activity, R.id.imageview7);
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.find).getVisibility());
		assertEquals(R.drawable.ic_search_black, picture(activity, R.id.imageview7));
	}
	
	@Test
	public void searchRefusesAnEmptyFieldAndANumberOutOfRange() {
		MainActivity activity = start();
		click(activity, R.id.imageview7);
		// An empty field and the out-of-range number 21 each produce a toast, and the shown
		// wallpaper stays 1.
		click(activity, R.id.imageview8);
		assertEquals("Please enter the wallpaper number", ShadowToast.getTextOfLatestToast());
		((EditText) activity.findViewById(R.id.edittext1)).setText("21");
		click(activity, R.id.imageview8);
		assertEquals("no wallpaper with this number", ShadowToast.getTextOfLatestToast());
		assertShows(activity, 1, R.drawable.wall1);
	}
	
	@Test
	public void aboutDialogOpensTheBlog() {
		MainActivity activity = start();
		click(activity, R.id.imageview6);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("About", shadowOf(dialog).getTitle().toString());
		assertEquals(R.drawable.logo, shadowOf(dialog).getIconId());
		assertTrue(shadowOf(dialog).getMessage().toString().contains("John Doe"));
		// The positive button only dismisses the dialog, so no activity is started; the neutral
		// button is what opens the blog address.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());
		click(activity, R.id.imageview6);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		idle();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("https://blog.example"), intent.getData());
	}
	
	@Test
	public void fabOpensAndClosesTheMenu() {
		MainActivity activity = start();
		// Each FAB click toggles the menu: opening rotates it 45 degrees and shows the rows
		// opaque, and closing rotates it back to 0 and sets the rows GONE.
		click(activity, R.id._fab);
		idle();
		assertEquals(45f, activity.findViewById(R.id._fab).getRotation(), 0);
		for (int n = 1; n <= 3; n++) {
			assertEquals(View.VISIBLE, row(activity, n).getVisibility());
			assertEquals(1f, row(activity, n).getAlpha(), 0);
		}
		click(activity, R.id._fab);
		idle();
		assertEquals(0f, activity.findViewById(R.id._fab).getRotation(), 0);
		for (int n = 1; n <= 3; n++) {
			assertEquals(View.GONE, row(activity, n).getVisibility());
		}
	}
	
	@Test
	public void saveWritesTheShownWallpaperAsJpeg() throws Exception {
		MainActivity activity = start();
		// The path is relative to the working directory; finally deletes the file and any folders
		// it left empty, even when an assertion fails.
		File file = new File("storage/emulated/0/Wallpapers/Wallpaper1.jpg");
		try {
			row(activity, 1).getChildAt(0).performClick();
			FileInputStream in = new FileInputStream(file);
			// 0xFF 0xD8 is the JPEG start-of-image marker.
			assertEquals(0xFF, in.read());
			assertEquals(0xD8, in.read());
			in.close();
			assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.getPath()));
			assertEquals("wallpaper has been saved to gallery successfully", ShadowToast.getTextOfLatestToast());
			// The menu closes only after the looper runs, so row 1 is checked for GONE after idle.
			idle();
			assertEquals(View.GONE, row(activity, 1).getVisibility());
		}
		finally {
			deleteWithParents(file);
		}
	}
	
	@Test
	public void saveThatFailsIsNotShownAsSuccess() throws Exception {
		MainActivity activity = start();
		// A file stands where the Wallpapers folder goes, so the JPEG can't be written.
		File file = new File("storage/emulated/0/Wallpapers");
		// With an ordinary file in place of the folder, the save fails and the toast shows the
		// exception text instead of the success message.
		file.getParentFile().mkdirs();
		file.createNewFile();
		try {
			row(activity, 1).getChildAt(0).performClick();
			assertTrue(ShadowToast.getTextOfLatestToast().startsWith("java.io.FileNotFoundException"));
		}
		finally {
			deleteWithParents(file);
		}
	}
	
	@Test
	public void setAsWallpaperUsesTheShownDrawable() {
		MainActivity activity = start();
		// Stepping to wallpaper 2 first proves the set action uses the drawable now shown, not
		// wall1.
		click(activity, R.id.imageview2);
		row(activity, 2).getChildAt(1).performClick();
		assertTrue(WallpaperManager.getInstance(activity).hasResourceWallpaper(R.drawable.wall2));
		assertEquals("Wallpaper is set successfully", ShadowToast.getTextOfLatestToast());
	}
	
	@Test
	public void shareSendsTheRenderedPictureAndName() {
		MainActivity activity = start();
		// The chooser wraps an ACTION_SEND whose stream is image.png in the external cache. That
		// file's width matches the wall view, so the shared picture is rendered from the view.
		row(activity, 3).getChildAt(0).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share Wallpaper", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		assertEquals("Wallpaper1", send.getStringExtra(Intent.EXTRA_TEXT));
		File image = new File(activity.getExternalCacheDir(), "image.png");
		assertEquals(Uri.fromFile(image), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals(activity.findViewById(R.id.wall).getWidth(), BitmapFactory.decodeFile(image.getPath()).getWidth());
	}
	
	@Test
	public void numberWithoutWallpaperSavesSetsAndSharesNothing() {
		MainActivity activity = start();
		// Stepping back to 0 reaches a number with no wallpaper; toasts are reset so only those
		// from the three row clicks would count.
		click(activity, R.id.imageview1);
		ShadowToast.reset();
		for (int n = 1; n <= 3; n++) {
			row(activity, n).getChildAt(0).performClick();
		}
		assertEquals(0, ShadowToast.shownToastCount());
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(new File(activity.getExternalCacheDir(), "image.png").exists());
	}
}
