package cn.ixvezo.zheshan.util;

public class StringUtil{
	/**
	 * Expects a name ending in "_<width>x<height>.<ext>". For example, "a_300x200.jpg" gives 1.5.
	 * Returns -1 for non-numeric or missing parts.
	 */
	public static float getRatioWidthHeight(String imgUrl){
		String[] parts = imgUrl.split("_");
		String[] sizeAndExt = parts[parts.length - 1].split("\\.");
		String[] size = sizeAndExt[0].split("x");

		float ratioWH=-1;
		try{
			float width = Float.parseFloat(size[0]);
			float height = Float.parseFloat(size[1]);
			ratioWH = width/height;
		} catch(NumberFormatException | ArrayIndexOutOfBoundsException e){

		}
		return ratioWH;
	}
}
