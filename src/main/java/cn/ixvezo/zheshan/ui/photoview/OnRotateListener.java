/*
 * Callback that receives a detected rotation angle and the pivot point it turned around.
 */
package cn.ixvezo.zheshan.ui.photoview;

interface OnRotateListener {

	void onRotate(float detectedAngle, float pivotX, float pivotY);

}
