/*
 * Robolectric tests that drive the three calculator screens through their views: they type into
 * fields by resource id, click buttons, then read result labels, toasts or started intents. Each
 * activity is built through its full lifecycle before any input. The toast helper clears the
 * recorded toast after checking it, so each later check sees only the newest message.
 */
package com.belvelia.rfengineer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RFEngineerTest {

	/**
	 * setup() runs create, start and resume, so views exist and click listeners are attached
	 * before any typing.
	 */
	private static <T extends Activity> T open(Class<T> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	/**
	 * Resetting means a later check cannot pass on a toast left over from an earlier click.
	 */
	private static void assertMissingInput() {
		assertEquals("Missing Input", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
	}

	/**
	 * Fields are filled before the click because the result is computed from their contents at
	 * click time.
	 */
	private static void calculate(Activity main, String height, String tilt, String beam) {
		type(main, R.id.heightText, height);
		type(main, R.id.tiltText, tilt);
		type(main, R.id.beamText, beam);
		click(main, R.id.calculateButton);
	}

	/**
	 * getNextStartedActivity removes the intent it returns, so successive calls check successive
	 * launches in order. A non-null resolveActivity shows the screen is declared in the manifest.
	 */
	private static void assertOpened(Activity from, Class<?> screen) {
		Intent started = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), started.getComponent().getClassName());
		assertNotNull(from.getPackageManager().resolveActivity(started, 0));
	}

	@Test
	public void launcherOpensMainScreenWithItsMenu() {
		Application app = RuntimeEnvironment.getApplication();
		// The launch intent comes from the manifest's launcher entry, so this checks that the
		// launcher points at the main screen.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(RFEngineerActivity.class.getName(), launch.getComponent().getClassName());
		RFEngineerActivity main = Robolectric.buildActivity(RFEngineerActivity.class, launch).setup().get();
		// isShown is true only if each view and all of its ancestors are visible.
		assertTrue(main.heightInput.isShown() && main.tiltInput.isShown() && main.beamInput.isShown());
		assertTrue(main.onCreateOptionsMenu(new RoboMenu(main)));
	}

	@Test
	public void lobeDistances() {
		RFEngineerActivity main = open(RFEngineerActivity.class);
		calculate(main, "30", "6", "8");
		// The regex accepts any trailing digits, so the test does not depend on how many decimals
		// the unformatted result prints.
		assertTrue(text(main, R.id.resultLabel1).matches("lower lobe distance: 170\\.1\\d* m"));
		assertTrue(text(main, R.id.resultLabel2).matches("main lobe distance: 285\\.4\\d* m"));
		assertTrue(text(main, R.id.resultLabel3).matches("upper lobe distance: 859\\.0\\d* m"));

		// With tilt 2 and beam 8, the upper lobe is expected to print as Infinity rather than
		// produce an error toast.
		calculate(main, "30", "2", "8");
		assertEquals("upper lobe distance: Infinity m", text(main, R.id.resultLabel3));
	}

	@Test
	public void lobeDistancesNeedEveryField() {
		RFEngineerActivity main = open(RFEngineerActivity.class);
		calculate(main, "30", "", "8");
		assertMissingInput();
		// A lone "." is not empty but is still expected to raise the same missing-input toast.
		calculate(main, "30", "6", ".");
		assertMissingInput();
		// Neither failed attempt writes a result, so the first label keeps its empty initial text.
		assertEquals("", text(main, R.id.resultLabel1));
	}

	@Test
	public void switchButtonsOpenTheOtherScreens() {
		RFEngineerActivity main = open(RFEngineerActivity.class);
		click(main, R.id.switchButton);
		assertOpened(main, RFEngineerSecondActivity.class);
		click(main, R.id.switch2Button);
		assertOpened(main, RFEngineerThirdActivity.class);
	}

	@Test
	public void closeButtonsFinishTheirScreens() {
		Activity power = open(RFEngineerSecondActivity.class);
		click(power, R.id.closeButton);
		assertTrue(power.isFinishing());
		Activity pathLoss = open(RFEngineerThirdActivity.class);
		click(pathLoss, R.id.closeButton);
		assertTrue(pathLoss.isFinishing());
	}

	@Test
	public void wattsToDbm() {
		Activity power = open(RFEngineerSecondActivity.class);
		type(power, R.id.powerText, "1");
		click(power, R.id.button1);
		// 1 W is 1000 mW, and 10·log10(1000) gives 30 dBm.
		assertEquals("1.0 W = 30.0 dBm", text(power, R.id.resultLabel5));
	}

	@Test
	public void dbmToWatts() {
		Activity power = open(RFEngineerSecondActivity.class);
		type(power, R.id.powerText, "30");
		click(power, R.id.button2);
		assertEquals("30.0 dBm = 1.0 W", text(power, R.id.resultLabel4));
	}

	@Test
	public void powerConversionsNeedInput() {
		Activity power = open(RFEngineerSecondActivity.class);
		// The field has not been touched yet, so it is empty here.
		click(power, R.id.button1);
		assertMissingInput();
		type(power, R.id.powerText, ".");
		click(power, R.id.button2);
		assertMissingInput();
	}

	@Test
	public void freeSpacePathLoss() {
		Activity pathLoss = open(RFEngineerThirdActivity.class);
		type(pathLoss, R.id.frequencyText, "1000");
		type(pathLoss, R.id.distanceText, "1000");
		click(pathLoss, R.id.button3);
		// 20·log10(1000) + 20·log10(1000) − 27.55 = 92.45, which is the megahertz-and-metres form,
		// shown to two decimals.
		assertEquals("Free Space Path Loss: 92.45 dB", text(pathLoss, R.id.resultLabel6));
	}

	@Test
	public void pathLossNeedsBothFields() {
		Activity pathLoss = open(RFEngineerThirdActivity.class);
		type(pathLoss, R.id.frequencyText, "1000");
		click(pathLoss, R.id.button3);
		assertMissingInput();
	}
}
