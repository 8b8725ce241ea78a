package cn.ixvezo.zheshan.util;

public class StringUtil{
	/**
	 * Expects a name ending in "_<width>x<height>.<ext>". For example, "a_300x200.jpg" gives 1.5.
	 * Returns -1 for non-numeric or missing parts.
	 */
	public static float getRatioWidthHeight(String imgUrl){
		String[] urls = imgUrl.split("_");
		String[] strs = urls[urls.length - 1].split("\\.");
		String[] strings = strs[0].split("x");

		float ratioWH=-1;
		try{
			float wid = Float.parseFloat(strings[0]);
			float hig = Float.parseFloat(strings[1]);
			ratioWH = wid/hig;
		} catch(NumberFormatException | ArrayIndexOutOfBoundsException e){

		}
		return ratioWH;
	}
}
