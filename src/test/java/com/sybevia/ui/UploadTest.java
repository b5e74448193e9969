/*
 * Checks the photo, video, list and crop screens by playing each screen's request and answer
 * through Robolectric, then looking at the files in the stub server's uploads folder. open() runs
 * before each test and counts the uploads already present into n, so up(i) can wait for the i-th
 * new upload by its number. image() and size() make and measure JPEGs, so scaling and cropping are
 * checked by their dimensions.
 */
package com.sybevia.ui;

import static android.app.Activity.RESULT_OK;
import static android.provider.MediaStore.EXTRA_OUTPUT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.StubServer.uploads;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.SearchRecentSuggestionsProvider;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;

import com.mlf.uploadimg.ClipPictureActivity;
import com.mlf.upmorepic.ImgFileListActivity;
import com.mlf.video.VideoActivity;
import com.zcy.imagelib.tools.PictureSelectActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 16, 17, 23: photo and video upload, image list and crop screens. */
public class UploadTest extends AppCase
{
	/**
	 * New uploads are numbered from n + 1.
	 */
	private int n;

	/** The device's media store: two pictures, scans keep file Uris. */
	public static class Media extends SearchRecentSuggestionsProvider
	{
		public boolean onCreate()
		{
			return true;
		}

		/**
		 * Every query gets the same two names; the projection must have exactly one column,
		 * because each row holds one value.
		 */
		public Cursor query(Uri u, String[] p, String s, String[] a, String o)
		{
			MatrixCursor c = new MatrixCursor(p);
			c.addRow(new Object[] { "a.jpg" });
			c.addRow(new Object[] { "b.jpg" });
			return c;
		}

		public Bundle call(String m, String a, Bundle e)
		{
			Bundle b = new Bundle();
			b.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(a)));
			return b;
		}
	}

	@Before
	public void open()
	{
		// Registered under the media authority, so the app's media store calls reach this
		// provider.
		Robolectric.setupContentProvider(Media.class, "media");
		start(null);
		n = uploads.list().length;
	}

	private static Uri image(int w, int h) throws Exception
	{
		File f = File.createTempFile("img", ".jpg");
		FileOutputStream out = new FileOutputStream(f);
		Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		return Uri.fromFile(f);
	}

	private static String size(String path)
	{
		Bitmap b = BitmapFactory.decodeFile(path);
		return b.getWidth() + "x" + b.getHeight();
	}

	private String up(int i) throws Exception
	{
		// With n = 5 and i = 1, this waits for a load starting javascript:updatetx('6_ and returns
		// the uploads path of the quoted name, such as 6_temp.png.
		waitForLoad("javascript:updatetx('" + (n + i) + "_");
		return new File(uploads, loaded().split("'")[1]).getPath();
	}

	/** The page asks, the started screen runs and answers its own request (a null answer records a video). */
	private Intent relay(Class<? extends Activity> c, String page, int request, Intent answer) throws Exception
	{
		go(page);
		IntentForResult i = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(request, i.requestCode);
		Activity a = Robolectric.buildActivity(c, i.intent).setup().get();
		Intent g = shadowOf(a).getNextStartedActivity();
		// A video screen answering with null needs its EXTRA_OUTPUT file to exist, so one holding
		// movie is written.
		if (answer == null)
			Files.write(new File(((Uri) g.getParcelableExtra(EXTRA_OUTPUT)).getPath()).toPath(), "movie".getBytes());
		// The inner result must arrive before the outer one is passed to the main activity under
		// the page's request.
		shadowOf(a).receiveResult(g, RESULT_OK, answer);
		shadowOf(activity).receiveResult(i.intent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
		return i.intent;
	}

	@Test
	public void croppedOrSinglePhotoIsScaledAndUploadedAndAnAnswerWithoutFileIsRefused() throws Exception
	{
		Intent i = relay(PictureSelectActivity.class, "mlf;Camera;0", 23, new Intent().setData(image(1200, 600)));
		assertEquals("400x400", size(up(1)));
		// Answering request 23 again without data uploads nothing and shows the
		// please-select-a-picture toast.
		shadowOf(activity).receiveResult(i, RESULT_OK, new Intent());
		assertEquals("请选择图片！", ShadowToast.getTextOfLatestToast());
		// Camera;3 keeps the 2:1 ratio, so 1200x600 becomes 800x400, as the test's second upload.
		relay(PictureSelectActivity.class, "mlf;Camera;3", 42, new Intent().setData(image(1200, 600)));
		assertEquals("800x400", size(up(2)));
	}

	@Test
	public void multiplePhotosAreUploadedInTurnAndTheDialogClosesAfterTheLast() throws Exception
	{
		ClipData two = ClipData.newRawUri("", image(100, 50));
		two.addItem(new ClipData.Item(image(100, 50)));
		Intent answer = new Intent();
		answer.setClipData(two);
		// up(2) waits for the second of the two clip items, and by then the first must be stored
		// as n + 1_temp.png.
		relay(PictureSelectActivity.class, "mlf;Camera;2", 44, answer);
		up(2);
		assertTrue(new File(uploads, n + 1 + "_temp.png").exists());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void recordedVideoIsUploaded() throws Exception
	{
		relay(VideoActivity.class, "mlf;video", 47, null);
		// The upload must hold exactly the bytes that relay wrote into the video output file.
		assertEquals("movie", new String(Files.readAllBytes(new File(up(1)).toPath())));
	}

	@Test
	public void listScreenStoresTickedPathsAndCropScreenSquaresInPlace() throws Exception
	{
		// Child 0 of the list screen's layout is its list and child 1 is the view whose click
		// stores the ticked paths; row 1 is b.jpg, the second name Media returns.
		ViewGroup v = (ViewGroup) ((ViewGroup) Robolectric.setupActivity(ImgFileListActivity.class)
				.findViewById(android.R.id.content)).getChildAt(0);
		((ListView) v.getChildAt(0)).setItemChecked(1, true);
		v.getChildAt(1).performClick();
		assertEquals("[\"b.jpg\"]", activity.getSharedPreferences("top_cate", 0).getString("json", ""));
		String p = image(300, 200).getPath();
		// Request 22 crops the 300x200 file at its own path to 200x200, the shorter side.
		ClipPictureActivity.startActivity(activity, 22, p);
		Activity clip = Robolectric.buildActivity(ClipPictureActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
		assertEquals(RESULT_OK, shadowOf(clip).getResultCode());
		assertEquals("200x200", size(p));
	}
}
