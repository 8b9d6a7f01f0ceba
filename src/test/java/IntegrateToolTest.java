/*
 * Tests a Swing tool that merges an SDK's main folder and each ticked platform's folder into an
 * umeng_integratetool_result folder. Each test writes a small tree under a temporary folder,
 * builds a fresh tool, sets its fields directly and fires the event the ok button would deliver,
 * then reads the merged files back. The checks cover the window's contents, paired boxes, merge
 * order, where native libraries go, one left-out jar, and the source and output paths.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;

import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Runs under a display (Xvfb): the tool builds a real window. */
public class IntegrateToolTest {
	/**
	 * A new temporary folder for each test, deleted afterwards, so one test's merged tree never
	 * reaches another.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static void write(File dir, String path, String content) throws IOException {
		File f = new File(dir, path);
		// Missing parent folders are made first, so a test can name any nested path, such as
		// platforms/alipay/src/com/A.java.
		f.getParentFile().mkdirs();
		Files.writeString(f.toPath(), content);
	}

	private static String read(File dir, String path) throws IOException {
		// A file missing from the result folder makes readString throw, which fails the test.
		return Files.readString(new File(dir, "umeng_integratetool_result/" + path).toPath());
	}

	/** Clicks ok as the button delivers it, with both path areas set to the folder given. */
	private static void ok(IntegrateTool tool, File dir) {
		tool.textsrc.setText(dir.getPath());
		tool.textto.setText(dir.getPath());
		ok(tool);
	}

	private static void ok(IntegrateTool tool) {
		// The event's source is okButton and the listener is called directly, so nothing waits on
		// the Swing event queue; the remaining arguments are time 0, no modifiers, x 1, y 1, one
		// click and no popup trigger.
		tool.mouseClicked(new MouseEvent(tool.okButton, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
	}

	@Test
	public void windowHoldsEveryBoxTheProjectTypeAndThePathAreas() throws Exception {
		IntegrateTool tool = new IntegrateTool();
		int boxes = 0;
		// Finds every declared JCheckBox field through reflection, so a box that is a field but
		// was never placed in the frame fails; 28 pins how many such fields there are.
		for (Field field : IntegrateTool.class.getDeclaredFields()) {
			if (field.getType() == JCheckBox.class) {
				JCheckBox box = (JCheckBox) field.get(tool);
				assertTrue(box.getText(), SwingUtilities.isDescendingFrom(box, tool.frame));
				boxes++;
			}
		}
		assertEquals(28, boxes);
		// The project type choices, both path areas and the ok button must also sit inside the
		// frame.
		for (Component other : new Component[] {tool.androidstudio, tool.eclipse, tool.textsrc, tool.textto, tool.okButton}) {
			assertTrue(SwingUtilities.isDescendingFrom(other, tool.frame));
		}
		// Android Studio is the project type selected by default.
		assertTrue(tool.androidstudio.isSelected());
		assertFalse(tool.eclipse.isSelected());
	}

	@Test
	public void fullBoxAndItsLiteBoxClearEachOther() {
		IntegrateTool tool = new IntegrateTool();
		// Each pair is a full platform box and its lite box, and ticking either one must clear the
		// other.
		JCheckBox[][] pairs = {{tool.qq, tool.umengqq}, {tool.wx, tool.umengwx}, {tool.sina, tool.umengsina}};
		for (JCheckBox[] pair : pairs) {
			// The lite box is ticked first, so the full box's click must clear a partner that is
			// already ticked.
			pair[1].doClick();
			pair[0].doClick();
			assertArrayEquals(new boolean[] {true, false}, new boolean[] {pair[0].isSelected(), pair[1].isSelected()});
			pair[1].doClick();
			assertArrayEquals(new boolean[] {false, true}, new boolean[] {pair[0].isSelected(), pair[1].isSelected()});
		}
	}

	@Test
	public void okMergesMainAndTickedPlatformsLaterBlockWinning() throws Exception {
		File dir = tmp.getRoot();
		write(dir, "main/libs/main.jar", "main");
		write(dir, "main/res/values/strings.xml", "main res");
		// Both alipay and google carry libs/shared.jar; google's copy is expected in the result,
		// so google's folder has to be copied after alipay's and overwrite it.
		write(dir, "platforms/alipay/libs/shared.jar", "alipay");
		write(dir, "platforms/alipay/src/com/A.java", "alipay src");
		write(dir, "platforms/google/libs/shared.jar", "google");
		write(dir, "platforms/whatsapp/res/drawable/w.png", "whatsapp res");
		IntegrateTool tool = new IntegrateTool();
		tool.alipay.setSelected(true);
		tool.google.setSelected(true);
		tool.whatsapp.setSelected(true);
		tool.email.setSelected(true); // platforms/email is missing: skipped
		ok(tool, dir);
		// Files from main and from each ticked platform's libs, res and src land at the same
		// relative paths under the result folder.
		assertEquals("main", read(dir, "libs/main.jar"));
		assertEquals("main res", read(dir, "res/values/strings.xml"));
		assertEquals("alipay src", read(dir, "src/com/A.java"));
		assertEquals("whatsapp res", read(dir, "res/drawable/w.png"));
		assertEquals("google", read(dir, "libs/shared.jar"));
	}

	@Test
	public void sinaNativeLibsGoToLibsForEclipseAndToJniLibsForAndroidStudio() throws Exception {
		File dir = tmp.getRoot();
		write(dir, "platforms/sina/jniLibs/armeabi/libweibo.so", "so");
		IntegrateTool tool = new IntegrateTool();
		tool.sina.setSelected(true);
		ok(tool, dir);
		// With the default Android Studio type, sina's jniLibs stay under jniLibs and nothing is
		// placed in libs.
		assertEquals("so", read(dir, "jniLibs/armeabi/libweibo.so"));
		assertFalse(new File(dir, "umeng_integratetool_result/libs/armeabi").exists());

		// A second folder keeps the first run's result out of the Eclipse check; the same tool is
		// reused, so sina is still ticked.
		File eclipseDir = tmp.newFolder("eclipse");
		write(eclipseDir, "platforms/sina/jniLibs/armeabi/libweibo.so", "so");
		tool.eclipse.setSelected(true);
		ok(tool, eclipseDir);
		assertEquals("so", read(eclipseDir, "libs/armeabi/libweibo.so"));
		assertFalse(new File(eclipseDir, "umeng_integratetool_result/jniLibs").exists());
	}

	@Test
	public void twitterLeavesOutMainsHttpmimeButKeepsItsOwn() throws Exception {
		File dir = tmp.getRoot();
		write(dir, "main/libs/httpmime-4.1.3.jar", "main");
		IntegrateTool tool = new IntegrateTool();
		tool.twitter.setSelected(true);
		ok(tool, dir);
		// With twitter ticked, main's httpmime-4.1.3.jar is left out of the result.
		assertFalse(new File(dir, "umeng_integratetool_result/libs/httpmime-4.1.3.jar").exists());

		// The first run left no such jar in the result, so after this second click its content can
		// only have come from twitter's own folder.
		write(dir, "platforms/twitter/libs/httpmime-4.1.3.jar", "twitter");
		ok(tool, dir);
		assertEquals("twitter", read(dir, "libs/httpmime-4.1.3.jar"));
	}

	@Test
	public void okCopiesFromTheChosenSdkIntoTheChosenOutputElseTheWorkingDirectory() throws Exception {
		File sdk = tmp.newFolder("sdk");
		File out = tmp.newFolder("out");
		File work = tmp.newFolder("work");
		write(sdk, "main/libs/main.jar", "sdk");
		IntegrateTool tool = new IntegrateTool();
		tool.textsrc.setText(sdk.getPath());
		tool.textto.setText(out.getPath());
		ok(tool);
		assertEquals("sdk", read(out, "libs/main.jar"));
		// When an output folder is chosen, nothing is written into the SDK folder.
		assertFalse(new File(sdk, "umeng_integratetool_result").exists());

		// With no output path set, the result is expected under user.dir; the property is restored
		// in finally so later tests see the real working directory.
		String userDir = System.getProperty("user.dir");
		System.setProperty("user.dir", work.getPath());
		try {
			// A new tool is built so that textto keeps its initial value instead of the out path
			// set above.
			IntegrateTool unchosen = new IntegrateTool();
			unchosen.textsrc.setText(sdk.getPath());
			ok(unchosen);
			assertEquals("sdk", read(work, "libs/main.jar"));
		} finally {
			System.setProperty("user.dir", userDir);
		}
	}
}
