/*
 * Builds a window for choosing share platforms, a source folder and an output folder, then copies
 * the matching library, resource, source and native folders into one result folder. The
 * constructor creates every widget and registers this object as the mouse listener of the OK
 * button and both path areas. mouseClicked either opens a folder chooser for a path area or, for
 * OK, resolves both paths and calls copyPlatform. copyPlatform reads the checkbox and radio states
 * at that moment and calls the recursive copyFolder once per folder to merge. Paired full and slim
 * checkboxes clear each other through action listeners, so the copy step sees at most one of each
 * pair when they were ticked by the user.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;

/**
 * Serves as its own MouseListener, so every click on the OK button or on either path area arrives
 * in mouseClicked, which tells them apart by comparing the source component.
 */
public class IntegrateTool implements MouseListener {

	/**
	 * Set to the working directory on every OK click and used as the fallback for a path area
	 * whose text is still its prompt.
	 */
	private String dirstring;
	// What the path areas show until a folder is chosen in them.
	private static final String SRC_PROMPT = "sdk路径";
	private static final String TO_PROMPT = "文件输出路径";

	/**
	 * Creating the tool builds the whole window hidden; show then makes it visible. Closing the
	 * frame exits the JVM because of the close operation set in the constructor.
	 */
	public static void main(String[] args) {
		IntegrateTool tool = new IntegrateTool();
		tool.show();
	}

	JFrame frame = new JFrame("友盟分享集成工具");
	Button okButton;
	/**
	 * Each box is read only when OK is clicked; a ticked box copies platforms/<folder> from the
	 * source root. Most folder names match the field name, except qq uses qq_qzone, ren uses
	 * renren, tencentWb uses tencentweibo and wx uses weixin.
	 */
	JCheckBox qq, wx, sina, umengqq, umengwx, umengsina, laiwang, sms, email, ren, douban, facebook, twitter,
			yixin, instagram, pinterest, evernote, ynote, foursquare, linkin, whatsapp, flicker, kakao, tumblr, tencentWb, line, google, alipay;
	/**
	 * The areas serve both as click targets that open a folder chooser and as the path values;
	 * their text is compared with the prompt constants to decide whether a folder was chosen.
	 */
	JTextArea textsrc, textto;
	/**
	 * Decides only where the sina native libraries are copied: eclipse merges them into libs,
	 * android studio puts them in jniLibs.
	 */
	JRadioButton androidstudio, eclipse;
	ButtonGroup bg;

	public IntegrateTool() {

		Container container = frame.getContentPane();

		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		okButton = new Button("ok");
		// Work starts from mouseClicked, so only a mouse click on the button starts the copy.
		okButton.addMouseListener(this);
		qq = new JCheckBox("qq");
		// Ticking the full qq box clears the slim one; unticking it leaves the slim box alone. The
		// five listeners below keep the same rule for the other wx and sina pairs in both
		// directions.
		qq.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (qq.isSelected()) {
					umengqq.setSelected(false);
				}
			}
		});
		wx = new JCheckBox("微信");
		wx.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (wx.isSelected()) {
					umengwx.setSelected(false);
				}
			}
		});
		sina = new JCheckBox("新浪");
		sina.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (sina.isSelected()) {
					umengsina.setSelected(false);
				}
			}
		});
		// Mirror of the qq listener, so whichever of the pair is ticked last is the one that stays
		// selected.
		umengqq = new JCheckBox("qq精简版");
		umengqq.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (umengqq.isSelected()) {
					qq.setSelected(false);
				}
			}
		});
		umengwx = new JCheckBox("微信精简版");
		umengwx.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (umengwx.isSelected()) {
					wx.setSelected(false);
				}
			}
		});
		umengsina = new JCheckBox("新浪精简版");
		umengsina.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (umengsina.isSelected()) {
					sina.setSelected(false);
				}
			}
		});
		laiwang = new JCheckBox("来往");
		sms = new JCheckBox("短信");
		email = new JCheckBox("电子邮件");
		ren = new JCheckBox("人人网");
		douban = new JCheckBox("豆瓣网");
		facebook = new JCheckBox("facebook");
		twitter = new JCheckBox("推特");
		yixin = new JCheckBox("易信");
		instagram = new JCheckBox("instagram");
		pinterest = new JCheckBox("pinterest");
		evernote = new JCheckBox("印象笔记");
		ynote = new JCheckBox("有道云笔记");
		foursquare = new JCheckBox("foursquare");
		linkin = new JCheckBox("领英");
		whatsapp = new JCheckBox("whatsapp");
		flicker = new JCheckBox("flicker");
		kakao = new JCheckBox("kakao");
		tumblr = new JCheckBox("tumblr");
		tencentWb = new JCheckBox("腾讯微博");
		line = new JCheckBox("line");
		google = new JCheckBox("g+");
		alipay = new JCheckBox("阿里");

		// The areas start out holding the prompt text; if it is never replaced, the working
		// directory is used for that path.
		textsrc = new JTextArea(SRC_PROMPT);
		textsrc.addMouseListener(this);
		textto = new JTextArea(TO_PROMPT);
		textto.addMouseListener(this);
		textsrc.setSize(600, 80);
		textsrc.setBackground(Color.white);
		textto.setBackground(Color.white);
		textto.setSize(600, 80);
		Panel p1 = new Panel();
		// A GridLayout with a nonzero row count keeps the 3 rows and derives the columns from the
		// number of components. For example, 28 boxes in 3 rows give ceil(28/3) = 10 columns.
		p1.setLayout(new GridLayout(3, 3));
		p1.setSize(600, 300);
		// Components fill the grid row by row in the order added, so with 10 columns the first row
		// holds the three full and slim pairs side by side, then alipay, ren, tencentWb and
		// douban.
		p1.add(qq);
		p1.add(umengqq);
		p1.add(wx);
		p1.add(umengwx);
		p1.add(sina);
		p1.add(umengsina);
		
		p1.add(alipay);
		p1.add(ren);
		p1.add(tencentWb);
		p1.add(douban);
		p1.add(laiwang);
		p1.add(sms);
		p1.add(email);
		p1.add(evernote);
		p1.add(facebook);
		p1.add(twitter);
		p1.add(tumblr);
		p1.add(yixin);
		p1.add(ynote);
		p1.add(kakao);
		p1.add(whatsapp);
		p1.add(line);
		p1.add(linkin);
		p1.add(google);
		p1.add(flicker);
		p1.add(instagram);
		p1.add(pinterest);
		p1.add(foursquare);

		Panel p2 = new Panel();
		// Four components in a 2 by 2 grid put the two radio buttons on the first row and the
		// source and output areas on the second.
		p2.setLayout(new GridLayout(2, 2));
		androidstudio = new JRadioButton("android studio", true);
		eclipse = new JRadioButton("eclipse", false);

		// The group lets only one of the two be selected; android studio starts selected, so
		// native libraries go to jniLibs unless eclipse is chosen.
		bg = new ButtonGroup();
		bg.add(eclipse);
		bg.add(androidstudio);
		p2.add(eclipse);
		p2.add(androidstudio);
		p2.add(textsrc);
		p2.add(textto);
		Panel p3 = new Panel();
		okButton.setSize(150, 70);
		p3.add(okButton);
		// The content pane of a JFrame uses BorderLayout by default, so these string constraints
		// place the checkbox grid on top, the paths in the middle and the button at the bottom.
		container.add(p1, "North");
		container.add(p2, "Center");
		container.add(p3, "South");
		frame.setSize(800, 600);

	}

	public void show() {
		frame.setVisible(true);
	}

	/**
	 * Copies a file, or a directory tree recursively, into dest, merging with whatever is already
	 * there. A same-named file is overwritten, so a later copy into the same folder wins. If src
	 * does not exist, neither branch runs and nothing happens, which is how absent platform
	 * subfolders are skipped. mkdir creates only the last path element, so dest's parent must
	 * already exist.
	 */
	private void copyFolder(File src, File dest) throws IOException {
		if (src.isDirectory()) {
			if (!dest.exists()) {
				dest.mkdir();
			}
			// list returns bare names, so each child is rebuilt against both the source and the
			// destination parent; an empty directory still yields an empty copy.
			String files[] = src.list();
			for (int i = 0; i < files.length; i++) {
				File srcFile = new File(src, files[i]);
				File destFile = new File(dest, files[i]);
				copyFolder(srcFile, destFile);
			}
		} else if (src.isFile()) {
			InputStream in = new FileInputStream(src);
			OutputStream out = new FileOutputStream(dest);

			byte[] buffer = new byte[1024];
			int length;
			// read returns -1 at end of file, which ends the loop. A 2500-byte file is written as
			// 1024, 1024 and 452 bytes.
			while ((length = in.read(buffer)) > 0) {
				out.write(buffer, 0, length);
			}
			in.close();
			out.close();
		}
	}

	/**
	 * Expects from to contain main/res, main/libs and platforms/<name>/..., and merges them into
	 * res, libs, src and jniLibs under to/umeng_integratetool_result, which must already exist
	 * because copyFolder creates single levels only. The main folders go first, then each selected
	 * platform in the fixed order below, so a platform file overwrites a same-named file copied
	 * earlier. Each block has its own try, so an IOException is printed and the remaining
	 * platforms are still copied.
	 */
	public void copyPlatform(String from, String to) {
		String fromroot = from + "/platforms";
		String tores = to + "/umeng_integratetool_result/res";
		String tolib = to + "/umeng_integratetool_result/libs";
		String tosrc = to + "/umeng_integratetool_result/src";
		String tojni = to + "/umeng_integratetool_result/jniLibs";
		File toresfile = new File(tores);
		File tolibfile = new File(tolib);
		File tosrcfile = new File(tosrc);
		File tojnifile = new File(tojni);

		// handle main

		File mainplateformres = new File(from + "/main/res");
		File mainplateformlibs = new File(from + "/main/libs");

		try {
			copyFolder(mainplateformlibs, tolibfile);
			copyFolder(mainplateformres, toresfile);
			// The jar is deleted after the main libs are copied but before the twitter libs are
			// copied near the end, so a jar of that name inside the twitter libs folder would
			// still be present afterwards.
			if (twitter.isSelected()) {
				File f = new File(tolib + "/httpmime-4.1.3.jar");
				if (f.exists()) {
					f.delete();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Only sina copies a jniLibs folder, and its destination follows the radio buttons:
		// eclipse puts the native folders into libs next to the jars, android studio into jniLibs.
		if (sina.isSelected()) {
			File plateformres = new File(fromroot + "/sina/res");
			File plateformlibs = new File(fromroot + "/sina/libs");
			File plateformsrc = new File(fromroot + "/sina/src");
			File plateformjni = new File(fromroot + "/sina/jniLibs");
			try {
				copyFolder(plateformlibs, tolibfile);
				copyFolder(plateformres, toresfile);
				copyFolder(plateformsrc, tosrcfile);
				if (eclipse.isSelected()) {
					copyFolder(plateformjni, tolibfile);
				} else {
					copyFolder(plateformjni, tojnifile);
				}

			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// The slim sina package brings only libs and res, with no src or native folders.
		if (umengsina.isSelected()) {
			File plateformres = new File(fromroot + "/umengsina/res");
			File plateformlibs = new File(fromroot + "/umengsina/libs");
			try {
				copyFolder(plateformlibs, tolibfile);
				copyFolder(plateformres, toresfile);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// Alongside sina and both weixin variants, alipay also copies a src folder into the result
		// src folder.
		if (alipay.isSelected()) {
			File plateformres = new File(fromroot + "/alipay/res");
			File plateformlibs = new File(fromroot + "/alipay/libs");
			File plateformsrc = new File(fromroot + "/alipay/src");
			try {
				copyFolder(plateformlibs, tolibfile);
				copyFolder(plateformres, toresfile);
				copyFolder(plateformsrc, tosrcfile);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (douban.isSelected()) {
			File plateformres = new File(fromroot + "/douban/res");
			File plateformlibs = new File(fromroot + "/douban/libs");
			try {
				copyFolder(plateformlibs, tolibfile);
				copyFolder(plateformres, toresfile);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (email.isSelected()) {
			File plateformres = new File(fromroot + "/email/res");
			File plateformlibs = new File(fromroot + "/email/libs");
			try {
				copyFolder(plateformlibs, tolibfile);
				copyFolder(plateformres, toresfile);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (evernote.isSelected()) {
			File plateformres = new File(fromroot + "/evernote/res");
			File plateformlibs = new File(fromroot + "/evernote/libs");
			try {
				copyFolder(plateformlibs, tolibfile);
				copyFolder(plateformres, toresfile);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (facebook.isSelected()) {
			File plateformres = new File(fromroot + "/facebook/res");
			File plateformlibs = new File(fromroot + "/facebook/libs");
			try {
				copyFolder(plateformlibs, tolibfile);
				copyFolder(plateformres, toresfile);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (flicker.isSelected()) {
			File plateformres = new File(fromroot + "/flicker/res");
			File plateformlibs = new File(fromroot + "/flicker/libs");
			try {
				copyFolder(plateformlibs, tolibfile);
				copyFolder(plateformres, toresfile);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (foursquare.isSelected()) {
			File plateformres = new File(fromroot + "/foursquare/res");
			File plateformlibs = new File(fromroot + "/foursquare/libs");
			try {
				copyFolder(plateformlibs, tolibfile);
				copyFolder(plateformres, toresfile);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (google.isSelected()) {
			File plateformres = new File(fromroot + "/google/res");
			File plateformlibs = new File(fromroot + "/google/libs");
			try {
				copyFolder(plateformlibs, tolibfile);
				copyFolder(plateformres, toresfile);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (instagram.isSelected()) {
			File plateformres = new File(fromroot + "/instagram/res");
			File plateformlibs = new File(fromroot + "/instagram/libs");
			try {
				copyFolder(plateformlibs, tolibfile);
				copyFolder(plateformres, toresfile);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (kakao.isSelected()) {
			File plateformres = new File(fromroot + "/kakao/res");
			File plateformlibs = new File(fromroot + "/kakao/libs");
			try {
				copyFolder(plateformlibs, tolibfile);
				copyFolder(plateformres, toresfile);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (laiwang.isSelected()) {
			File plateformres = new File(fromroot + "/laiwang/res");
			File plateformlibs = new File(fromroot + "/laiwang/libs");
			try {
				copyFolder(plateformlibs, tolibfile);
				copyFolder(plateformres, toresfile);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (line.isSelected()) {
			File plateformres = new File(fromroot + "/line/res");
			File plateformlibs = new File(fromroot + "/line/libs");
			try {
				copyFolder(plateformlibs, tolibfile);
				copyFolder(plateformres, toresfile);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (linkin.isSelected()) {
			File plateformres = new File(fromroot + "/linkin/res");
			File plateformlibs = new File(fromroot + "/linkin/libs");
			try {
				copyFolder(plateformlibs, tolibfile);
				copyFolder(plateformres, toresfile);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (pinterest.isSelected()) {
			File plateformres = new File(fromroot + "/pinterest/res");
			File plateformlibs = new File(fromroot + "/pinterest/libs");
			try {
				copyFolder(plateformlibs, tolibfile);
				copyFolder(plateformres, toresfile);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// The qq box copies the qq_qzone folder.
		if (qq.isSelected()) {
			File plateformres = new File(fromroot + "/qq_qzone/res");
			File plateformlibs = new File(fromroot + "/qq_qzone/libs");
			try {
				copyFolder(plateformlibs, tolibfile);
				copyFolder(plateformres, toresfile);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (umengqq.isSelected()) {
			File plateformres = new File(fromroot + "/umengqq/res");
			File plateformlibs = new File(fromroot + "/umengqq/libs");
			try {
				copyFolder(plateformlibs, tolibfile);
				copyFolder(plateformres, toresfile);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// The ren box copies the renren folder.
		if (ren.isSelected()) {
			File plateformres = new File(fromroot + "/renren/res");
			File plateformlibs = new File(fromroot + "/renren/libs");
			try {
				copyFolder(plateformlibs, tolibfile);
				copyFolder(plateformres, toresfile);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		if (sms.isSelected()) {
			File plateformres = new File(fromroot + "/sms/res");
			File plateformlibs = new File(fromroot + "/sms/libs");
			try {
				copyFolder(plateformlibs, tolibfile);
				copyFolder(plateformres, toresfile);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (tumblr.isSelected()) {
			File plateformres = new File(fromroot + "/tumblr/res");
			File plateformlibs = new File(fromroot + "/tumblr/libs");
			try {
				copyFolder(plateformlibs, tolibfile);
				copyFolder(plateformres, toresfile);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// The tencentWb box copies the tencentweibo folder.
		if (tencentWb.isSelected()) {
			File plateformres = new File(fromroot + "/tencentweibo/res");
			File plateformlibs = new File(fromroot + "/tencentweibo/libs");
			try {
				copyFolder(plateformlibs, tolibfile);
				copyFolder(plateformres, toresfile);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (twitter.isSelected()) {
			File plateformres = new File(fromroot + "/twitter/res");
			File plateformlibs = new File(fromroot + "/twitter/libs");
			try {
				copyFolder(plateformlibs, tolibfile);
				copyFolder(plateformres, toresfile);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// The wx box copies the weixin folder, including src.
		if (wx.isSelected()) {
			File plateformres = new File(fromroot + "/weixin/res");
			File plateformlibs = new File(fromroot + "/weixin/libs");
			File plateformsrc = new File(fromroot + "/weixin/src");

			try {
				copyFolder(plateformlibs, tolibfile);
				copyFolder(plateformres, toresfile);
				copyFolder(plateformsrc, tosrcfile);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// Unlike the slim qq and sina packages, the slim weixin package also copies a src folder.
		if (umengwx.isSelected()) {
			File plateformres = new File(fromroot + "/umengwx/res");
			File plateformlibs = new File(fromroot + "/umengwx/libs");
			File plateformsrc = new File(fromroot + "/umengwx/src");
			try {
				copyFolder(plateformlibs, tolibfile);
				copyFolder(plateformres, toresfile);
				copyFolder(plateformsrc, tosrcfile);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		if (whatsapp.isSelected()) {
			File plateformres = new File(fromroot + "/whatsapp/res");
			File plateformlibs = new File(fromroot + "/whatsapp/libs");
			try {
				copyFolder(plateformlibs, tolibfile);
				copyFolder(plateformres, toresfile);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (yixin.isSelected()) {
			File plateformres = new File(fromroot + "/yixin/res");
			File plateformlibs = new File(fromroot + "/yixin/libs");
			try {
				copyFolder(plateformlibs, tolibfile);
				copyFolder(plateformres, toresfile);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (ynote.isSelected()) {
			File plateformres = new File(fromroot + "/ynote/res");
			File plateformlibs = new File(fromroot + "/ynote/libs");
			try {
				copyFolder(plateformlibs, tolibfile);
				copyFolder(plateformres, toresfile);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		// Compares the source component by identity against the three widgets this object listens
		// to.
		if (e.getComponent() == okButton) {
			// Prints the working directory, used for a path area whose folder was not chosen.
			System.out.println(System.getProperty("user.dir"));
			// Refreshed on each click, so the fallback follows the JVM's current user.dir
			// property.
			dirstring = System.getProperty("user.dir");
			// Any text other than the exact prompt, typed or chosen, is taken as the path. If the
			// source area was never changed, main and platforms are looked for directly under the
			// working directory.
			String from = textsrc.getText().equals(SRC_PROMPT) ? dirstring : textsrc.getText();
			String to = textto.getText().equals(TO_PROMPT) ? dirstring : textto.getText();
			// mkdir creates only this last level, so the output root itself must already exist;
			// copyPlatform relies on this folder being present before it creates res, libs, src
			// and jniLibs inside it.
			File root = new File(to + "/umeng_integratetool_result/");
			if (!root.exists()) {
				root.mkdir();
			}
			// The source root must contain main and platforms; the result folder is created
			// inside the output root.
			copyPlatform(from, to);
		} else if (e.getComponent() == textsrc) {
			// Limited to directories. On approval the chosen path replaces the area's text and is
			// used by the next OK click; on cancel the text stays as it was.
			JFileChooser chooser = new JFileChooser();
			chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			int returnVal = chooser.showOpenDialog(frame);
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				String selectPath = chooser.getSelectedFile().getPath();
				System.out.println("你选择的目录是：" + selectPath);
				textsrc.setText(selectPath);
				chooser.hide();
			}
		} else if (e.getComponent() == textto) {
			// Same as the source chooser, but fills the output area.
			JFileChooser chooser = new JFileChooser();
			chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			int returnVal = chooser.showOpenDialog(frame);
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				String selectPath = chooser.getSelectedFile().getPath();
				System.out.println("你选择的目录是：" + selectPath);
				textto.setText(selectPath);
				chooser.hide();
			}
		}
	}

	/**
	 * This and the three methods below are empty because only clicks are handled; MouseListener
	 * requires all five methods.
	 */
	@Override
	public void mousePressed(MouseEvent e) {

	}

	@Override
	public void mouseReleased(MouseEvent e) {

	}

	@Override
	public void mouseEntered(MouseEvent e) {

	}

	@Override
	public void mouseExited(MouseEvent e) {

	}
}
