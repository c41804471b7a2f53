/*
 * Loads images and big-endian short tables from classpath resources, turning a missing or short
 * resource into a RuntimeException that names the path.
 */
package tool;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

/**
 * 资源读取：图片与 .mou/.fl/.frm 数据（大端 short）。
 */
public class Util {

	public static Image createImage(String path) {
		try {
			return Image.createImage(path);
		} catch (IOException e) {
			throw new RuntimeException("缺少图片 " + path);
		}
	}

	/**
	 * 读取 folder/0.png .. folder/(n-1).png
	 */
	public static Image[] createImages(String folder, int n) {
		Image[] images = new Image[n];
		for (int i = 0; i < n; i++) {
			images[i] = createImage(folder + "/" + i + ".png");
		}
		return images;
	}

	private static DataInputStream open(String path) {
		InputStream in = Util.class.getResourceAsStream(path);
		if (in == null) {
			throw new RuntimeException("缺少数据 " + path);
		}
		return new DataInputStream(in);
	}

	/**
	 * .mou：rows*cols 个 short
	 */
	public static short[][] getPlanarArray(int rows, int cols, String path) {
		// The file must hold rows*cols shorts in row-major order; anything after them is not read.
		short[][] array = new short[rows][cols];
		DataInputStream in = open(path);
		try {
			for (int i = 0; i < rows; i++) {
				for (int j = 0; j < cols; j++) {
					array[i][j] = in.readShort();
				}
			}
			in.close();
		} catch (IOException e) {
			throw new RuntimeException("数据不全 " + path);
		}
		return array;
	}

	/**
	 * .fl：每帧一个 short（条目数）；.frm：各帧条目依次排列，每条 cols 个 short
	 */
	public static short[][][] getThreeDimensionalArray(int frames, int cols,
			String fl, String frm) {
		// Both streams are read in step: with frames 2 and cols 3, and .fl holding 1 then 2, frame
		// 0 takes 3 shorts and frame 1 takes 6 from .frm.
		short[][][] array = new short[frames][][];
		DataInputStream inFl = open(fl);
		DataInputStream inFrm = open(frm);
		try {
			for (int i = 0; i < frames; i++) {
				// A negative count read from .fl makes this allocation throw
				// NegativeArraySizeException, which the IOException handler does not catch.
				array[i] = new short[inFl.readShort()][cols];
				for (int j = 0; j < array[i].length; j++) {
					for (int k = 0; k < cols; k++) {
						array[i][j][k] = inFrm.readShort();
					}
				}
			}
			inFl.close();
			inFrm.close();
		} catch (IOException e) {
			throw new RuntimeException("数据不全 " + fl);
		}
		return array;
	}

	public static void gameGC() {
		System.gc();
	}

	/**
	 * Builds a new array one longer with b at the end and leaves the input unchanged, e.g. {1,2}
	 * plus 3 gives {1,2,3}.
	 */
	public static byte[] addByteToArray(byte b, byte[] array) {
		byte[] temp = new byte[array.length + 1];
		System.arraycopy(array, 0, temp, 0, array.length);
		temp[array.length] = b;
		return temp;
	}
}
