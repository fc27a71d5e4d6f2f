/*
 * Runs the menu screens and the battle HUD as a stack of integer screen ids: pushScreen and
 * popScreen edit screenStack, advanceFrame sends input handling to the top screen only, and
 * drawScreenStack clears the 176 x 208 screen and draws each stacked screen from the bottom up.
 * Each screen id maps through three switch methods to an enter hook, an update method that polls
 * KeyInput and a draw method. Most transitions are a popScreen followed by a pushScreen, and each
 * push zeroes scrollOffset and frameCount. Drawing is table driven: frameMap lists sprite
 * placements per packed key, spriteTable says which region of which entry in images each sprite
 * uses, and entries whose image number is -1 become layout rectangles in buildLayoutMap during
 * class initialisation, fetched later with getLayout. Screens share static cursors, pagers and
 * popup flags, and loadImages must fill the image set a screen draws from before that screen is
 * shown.
 */
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * UI 菜单与页面，游戏地图场景中的UI，以及基地场景中的UI
 */
public class GameScreens {

	/**
	 * Header labels for a paged list, chosen by slot 5 of the pager; drawPagedList and
	 * drawTankInfo read a row only when that slot is 0 or more.
	 */
	private static String[][] attrLabels;
	/**
	 * Smallest width held back for the third header label, three character widths; a wider label
	 * takes its own width plus one character instead.
	 */
	private static final int labelWidth = 3 * Layout.charWidth;
	/**
	 * Scratch rectangle shared by drawPagedList and drawTankInfo, laid out like every layout rect
	 * as {image number, x, y, width, height}. The static buffers here are overwritten on each
	 * call, so a caller must not keep a reference across draws.
	 */
	private static int[] rectBuf = new int[5];
	/**
	 * Row rectangle moved down one row at a time while a list page is drawn.
	 */
	private static int[] cellRect = new int[5];
	/**
	 * The array reference is final but its contents are rewritten by drawPageMarker for each
	 * slider it draws.
	 */
	private static final int[] textRect = new int[5];
	/**
	 * Per-cell text slots, cleared to null at the start of each drawCell and drawTankCell so a
	 * cell never shows the previous cell's text.
	 */
	private static String[] cellText = new String[4];
	/**
	 * Per-cell numbers for drawTankCell: slot 0 is the tank's sprite group key, slots 3 and 4 are
	 * the frame keys of the two status marks, slot 5 is the tank's ownership state.
	 */
	private static int[] cellValues = new int[6];
	/**
	 * Scratch rectangle for header labels and for the third cell text, narrowed from the row
	 * rectangle before each use.
	 */
	private static int[] labelRect = new int[5];
	private static boolean cellFlag;

	/**
	 * 图片定义表
	 * 
	 * 项描述: 图像编号, x, y, 宽度, 高度, [变换]
	 * 
	 * 图像编号为 -1 的项不绘制，只用于生成布局矩形: -1, 类型, 0, 0, 宽度, 高度, [变换]
	 */
	public static final short spriteTable[][] = { { 6, 0, 27, 65, 55 }, { 6, 0, 27, 65, 55, 4 }, { 6, 18, 27, 47, 55 },
			{ 7, 0, 0, 142, 46 }, { 7, 143, 0, 13, 17 }, { 6, 0, 167, 176, 8 }, { 6, 0, 0, 176, 25 }, { 6, 0, 175, 176, 24 },
			{ 6, 9, 166, 157, 6, 1 }, { 6, 9, 165, 157, 7, 3 }, { 6, 0, 104, 47, 22 }, { 6, 29, 104, 53, 22 },
			{ 6, 129, 46, 9, 9 }, { 6, 129, 46, 9, 9, 4 }, { 6, 0, 146, 34, 16 }, { 6, 0, 146, 34, 16, 2 }, { 6, 66, 71, 41, 11 },
			{ 6, 66, 71, 41, 11, 4 }, { 6, 68, 71, 39, 11, 4 }, { 6, 129, 27, 10, 18 }, { 6, 6, 83, 43, 20 },
			{ 6, 0, 83, 43, 20 }, { 6, 0, 83, 43, 20, 2 }, { 6, 6, 83, 43, 20, 2 }, { 6, 35, 145, 88, 18 }, { 6, 56, 127, 64, 8 },
			{ 6, 62, 136, 52, 5 }, { 6, 111, 27, 9, 40 }, { 6, 111, 29, 9, 40 }, { 6, 111, 54, 9, 18 }, { 6, 121, 27, 6, 13 },
			{ 6, 121, 27, 6, 13, 5 }, { 6, 133, 56, 6, 13 }, { 6, 133, 56, 6, 13, 5 }, { 6, 160, 76, 13, 9 },
			{ 6, 0, 169, 176, 9 }, { 6, 0, 186, 176, 12 }, { 6, 121, 55, 11, 15, 2 }, { 6, 144, 27, 16, 59, 4 },
			{ 6, 144, 27, 16, 59 }, { 6, 91, 85, 19, 24 }, { 6, 144, 87, 14, 13 }, { 6, 23, 169, 47, 3, 1 },
			{ 6, 22, 169, 138, 3 }, { 6, 91, 85, 19, 24, 4 }, { 6, 0, 127, 6, 6 }, { 6, 0, 127, 6, 6, 4 },
			{ 6, 144, 87, 14, 13, 4 }, { 6, 23, 169, 50, 3, 3 }, { 6, 0, 139, 6, 6, 4 }, { 6, 21, 169, 138, 3, 5 },
			{ 6, 0, 139, 6, 6 }, { 6, 91, 85, 17, 24 }, { 6, 159, 87, 14, 13, 2 }, { 6, 91, 85, 17, 24, 4 },
			{ 6, 159, 87, 14, 13 }, { 6, 0, 166, 176, 23 }, { 6, 0, 175, 176, 14 }, { 6, 121, 55, 11, 15 },
			{ 6, 121, 55, 11, 15, 4 }, { 6, 111, 27, 9, 45, 5 }, { 6, 83, 109, 40, 16 }, { 6, 50, 82, 40, 17 },
			{ 6, 124, 110, 34, 28 }, { 6, 135, 110, 24, 28 }, { 6, 135, 110, 24, 28, 4 }, { 6, 138, 110, 34, 28 },
			{ 6, 131, 137, 41, 22 }, { 6, 132, 137, 32, 22, 4 }, { 6, 133, 137, 31, 22 }, { 6, 124, 137, 40, 22 },
			{ 6, 124, 137, 40, 15 }, { 6, 131, 137, 32, 15 }, { 6, 132, 137, 40, 15 }, { 6, 35, 127, 10, 16 },
			{ 6, 46, 127, 7, 6 }, { 6, 46, 127, 7, 6, 4 }, { 6, 35, 127, 10, 16, 5 }, { 6, 23, 169, 139, 3 },
			{ 6, 23, 169, 22, 3, 3 }, { 6, 23, 169, 22, 3, 1 }, { 6, 23, 169, 139, 3, 5 }, { 6, 0, 165, 176, 24 },
			{ 6, 0, 127, 29, 18 }, { 6, 0, 127, 29, 18, 4 }, { 6, 5, 127, 6, 18 }, { 6, 111, 73, 32, 36 }, { 6, 0, 167, 176, 21 },
			{ 6, 111, 41, 9, 31 }, { 6, 111, 27, 9, 31 }, { 6, 0, 169, 176, 25 }, { 6, 0, 175, 176, 33 }, { 6, 0, 164, 176, 24 },
			{ 6, 9, 166, 90, 6, 1 }, { 6, 9, 165, 90, 7, 3 }, { 6, 121, 41, 7, 13 }, { 3, 90, 20, 19, 13 }, { 3, 110, 23, 5, 5 },
			{ 4, 100, 41, 40, 17 }, { 4, 0, 22, 50, 19 }, { 4, 0, 1, 41, 20 }, { 4, 51, 20, 51, 20 }, { 4, 41, 0, 41, 18 },
			{ 4, 83, 0, 41, 19 }, { 4, 52, 64, 41, 19 }, { 4, 0, 64, 51, 22 }, { 4, 57, 42, 43, 19 }, { 4, 102, 20, 33, 21 },
			{ 4, 0, 42, 56, 21 }, { 4, 93, 61, 47, 23 }, { 4, 93, 61, 48, 23 }, { -1, 0, 0, 0, 100, 22 },
			{ -1, 2, 0, 0, 60, 20, 5 }, { -1, 0, 0, 0, 34, 16 }, { -1, 0, 0, 0, 34, 16, 4 }, { -1, 0, 0, 0, 11, 15 },
			{ -1, 2, 0, 0, 88, 16 }, { 6, 0, 185, 176, 13 }, { 6, 0, 0, 176, 9 }, { -1, 2, 0, 0, 72, 10, 2 },
			{ -1, 2, 0, 0, 60, 20 }, { -1, 2, 0, 0, 143, 116 }, { -1, 1, 0, 0, 9, 128 }, { -1, 0, 0, 0, 9, 90 },
			{ -1, 2, 0, 0, 6, 13 }, { 6, 0, 0, 176, 7 }, { -1, 2, 0, 0, 72, 18, 2 }, { -1, 2, 0, 0, 80, 20 },
			{ -1, 0, 0, 0, 20, 20 }, { -1, 2, 0, 0, 81, 11 }, { -1, 0, 0, 0, 20, 20, 4 }, { -1, 2, 0, 0, 121, 11 },
			{ -1, 0, 0, 0, 40, 20 }, { -1, 0, 0, 0, 10, 18, 2 }, { -1, 2, 0, 0, 176, 18, 2 }, { -1, 0, 0, 0, 44, 8, 2 },
			{ -1, 0, 0, 0, 176, 68 }, { -1, 1, 0, 0, 142, 54 }, { -1, 2, 93, 24, 19, 24, 2 }, { -1, 2, 0, 0, 176, 76, 2 },
			{ -1, 1, 0, 0, 156, 60 }, { -1, 0, 0, 0, 9, 45 }, { -1, 1, 0, 0, 6, 13 }, { -1, 1, 0, 0, 6, 13, 5 },
			{ -1, 2, 0, 0, 176, 26, 2 }, { -1, 2, 0, 0, 6, 17 }, { -1, 1, 0, 0, 147, 100 }, { -1, 0, 0, 0, 147, 36 },
			{ -1, 0, 0, 0, 9, 102 }, { -1, 0, 0, 0, 176, 72 }, { -1, 0, 0, 0, 61, 35 }, { -1, 2, 0, 0, 64, 16 },
			{ -1, 2, 0, 0, 20, 50 }, { -1, 0, 0, 0, 52, 50 }, { -1, 2, 0, 0, 176, 80 }, { -1, 0, 0, 0, 137, 56 },
			{ -1, 0, 0, 0, 9, 63 }, { -1, 1, 0, 0, 7, 40 }, { -1, 2, 0, 0, 6, 13, 5 }, { -1, 2, 0, 0, 60, 17 },
			{ -1, 2, 0, 0, 80, 15 }, { -1, 2, 0, 0, 50, 15 }, { -1, 1, 0, 0, 50, 15 }, { -1, 1, 0, 0, 80, 15 },
			{ -1, 2, 0, 0, 32, 17 }, { 6, 0, 0, 176, 26 }, { -1, 2, 0, 0, 170, 48 }, { -1, 0, 0, 0, 50, 50 }, { 3, 21, 0, 55, 3 },
			{ 3, 21, 0, 55, 3, 1 }, { -1, 0, 0, 0, 176, 60 }, { -1, 2, 0, 0, 167, 53 }, { 6, 0, 175, 176, 23 },
			{ -1, 0, 0, 0, 176, 102 }, { -1, 2, 0, 0, 135, 40 }, { -1, 2, 0, 0, 163, 139 }, { 3, 21, 0, 56, 3 },
			{ -1, 0, 0, 0, 165, 112 }, { -1, 0, 0, 0, 169, 20 }, { 3, 21, 0, 56, 3, 1 }, { 3, 0, 0, 80, 24 },
			{ -1, 1, 0, 0, 56, 5 }, { -1, 1, 0, 0, 43, 4 }, { 3, 81, 0, 36, 20 }, { -1, 0, 0, 0, 19, 15 }, { -1, 0, 0, 0, 5, 10 },
			{ 3, 0, 41, 38, 2, 1 }, { 3, 0, 41, 46, 2 }, { 3, 91, 38, 6, 6 }, { 3, 91, 38, 6, 6, 3 }, { -1, 0, 0, 0, 50, 42 },
			{ 3, 0, 25, 38, 15 }, { -1, 0, 0, 0, 26, 5 }, { 3, 39, 25, 45, 15 }, { -1, 0, 0, 0, 36, 5 } };

	/**
	 * 动画帧映射表
	 * 
	 * 动画编号[ids] => 动画状态[states] => 帧编号[frames] -> { 图片定义编号, x, y, ... }
	 */
	private static final short[][][][] frameMap = {
		{
			{
				{ 0, -56, -77, 1, 56, -77, 2, 0, -77, 3, -5, -77, 4, 65, -61 },
				{ 5, 0, -76, 6, 0, -91, 7, 0, 92, 8, -10, -70, 9, 159, -70 },
				{ 10, -27, 0, 11, 23, 0 },
				{ 10, -27, 0, 11, 23, 0, 12, 37, -1, 13, -39, -1 },
				{ 14, 0, 0 },
				{ 15, 1, 1 },
				{ 16, -21, 0, 17, 20, 0 },
				{ 17, 40, 0, 16, -40, 0, 18, 0, 0 },
				{ 19, 0, 0 },
				{ 20, 20, 0, 21, -22, 0 },
				{ 22, 22, 1, 23, -21, 1 },
				{ 24, 0, 0 },
				{ 25, 0, -22, 25, 0, -7, 25, 0, 8, 25, 0, 23 },
				{ 26, 0, 0 },
				{ 27, 0, -44, 28, 0, -4, 28, 0, 36, 29, 0, 55, 30, 0, -58, 31, 0, 57 },
				{ 32, 0, 0 },
				{ 33, 0, -1 },
				{ 34, 0, 0 },
				{ 35, 0, -5, 36, 0, 6, 37, -62, 9, 37, 62, 9 },
				{ 38, 78, -1, 39, -78, -1, 40, -80, 1, 41, -80, 0, 42, -50, -23, 43, 0, -29, 44, 80, 1, 45, -70, -27,
					46, 70, -27, 47, 80, 0, 48, 95, -24, 49, 70, 26, 50, 0, 27, 51, -70, 26 },
				{ 52, -1, 0, 53, -1, -1 },
				{ 54, 0, 0, 55, 0, -1 },
				{ 56, 0, -26, 57, 0, -7, 57, 0, 7, 7, 0, 26, 58, -62, -35, 59, 62, -35 },
				{ 60, 0, 0, 31, 0, 16, 30, 0, -16 },
				{ 33, 0, -1 },
				{ 32, 0, 0 },
				{ 34, 0, 0 },
				{ 61, 0, 0 },
				{ 62, 0, 0 },
				{ 63, -71, -33, 64, -42, -33, 64, -18, -33, 64, 6, -33, 65, 30, -33, 65, 54, -33, 66, 71, -33, 67, 67, 37,
					68, -1, 37, 68, 31, 37, 69, -33, 37, 70, -68, 37, 71, -68, -12, 72, -32, -12, 72, 0, -12, 72, 32, -12, 73,
					68, -12, 73, 68, 3, 72, 32, 3, 72, 0, 3, 72, -32, 3, 71, -68, 3, 71, -68, 18, 72, -32, 18, 72, 0, 18, 72,
					32, 18, 73, 68, 18, 74, -70, 7, 75, 55, -10, 76, 30, 17, 75, -50, 16, 77, 57, 10 },
				{ 70, -68, 65, 68, 31, 65, 67, 67, 65, 71, -68, 46, 72, 32, 31, 73, 68, 46, 73, 68, 31, 73, 68, 1, 75, -41,
					40, 76, 31, 35, 72, 32, 46, 72, 0, 46, 72, -32, 46, 71, -68, 31, 72, -32, 31, 72, 0, 31, 73, 68, -40, 72,
					32, -40, 72, 0, -40, 72, -32, -40, 71, -68, -40, 69, -33, 65, 68, -1, 65, 66, 71, -61, 65, 54, -61, 65, 30,
					-61, 64, 6, -61, 64, -18, -61, 64, -42, -61, 63, -71, -61, 71, -68, 16, 72, -32, 16, 72, 0, 16, 72, 32, 16,
					73, 68, 16, 71, -68, 1, 72, -32, 1, 72, 0, 1, 72, 32, 1, 71, -68, -14, 72, -32, -14, 72, 0, -14, 72, 32,
					-14, 73, 68, -14, 71, -68, -25, 72, -32, -25, 72, 0, -25, 72, 32, -25, 73, 68, -25, 75, 65, -15, 77, 55, 20,
					74, -65, 20 },
				{ 46, 72, -14, 45, -69, -14, 78, 1, -16, 79, 83, -10, 80, -61, -10, 81, 1, 15, 51, -69, 14, 49, 72, 14 },
				{ 7, 0, 26, 82, 0, -26, 57, 0, 7, 57, 0, -7 },
				{ 83, -18, 0, 84, 17, 0, 85, 0, 0 },
				{ 86, 66, -22, 7, 0, 32, 87, 0, -33, 57, 0, -1, 57, 0, 13, 57, 0, -15 },
				{ 88, 0, 15, 89, 0, -16, 30, 0, -25, 31, 0, 24 },
				{ 90, 0, 0 },
				{ 58, 0, 4 },
				{ 91, 0, 56, 92, 0, -62, 93, -43, -47, 94, 126, -47 },
				{ 95, 0, 0 },
				{ 96, 0, 0 },
				{ 97, 0, 0 } },
			{
				{ 98, 20, -1 }, { 98, 20, -1 }, { 98, 20, -1 }, { 99, 25, 0 }, { 100, 20, 0 }, { 101, 25, 0 },
				{ 102, 20, 0 }, { 103, 20, 0 }, { 104, 20, -1 }, { 105, 25, 0 }, { 104, 20, 0 }, { 106, 21, -1 },
				{ 107, 16, -1 }, { 108, 28, -1 }, { 109, 23, -1 }, { 110, 24, 0 } } },
		{ { { 111, 0, -31, 111, 0, -8, 111, 0, 15, 111, 0, 38, 111, 0, 61, 111, 0, 84, 112, 0, -28, 112, 0, -5, 112, 0,
			18, 112, 0, 41, 112, 0, 64, 112, 0, 87, 113, -62, 88, 114, 62, 88, 115, -38, -40, 115, 37, -40, 116, 0, 88,
			117, 0, 97, 118, 0, -100 } } },
		{ { { 119, 49, -89, 120, 0, -59, 121, -6, 11, 116, 0, 88, 113, -62, 88, 114, 62, 88, 122, 75, 9, 123, 75, 7,
			124, 75, -49, 124, 75, 67, 117, 0, 97, 125, 0, -101 } } },
		{ { { 126, 49, -90, 127, -34, -151, 128, -56, -131, 129, 3, -132, 130, 64, -131, 127, -35, -39, 128, -56, -19,
			129, 2, -20, 130, 64, -19, 127, -35, 1, 131, 3, 20, 132, -39, 39, 132, 3, 39, 132, 45, 39, 116, 0, 88, 113,
			-62, 88, 114, 62, 88, 133, -30, -131, 133, 37, -131, 133, -31, -19, 133, 36, -19, 133, -43, 21, 133, 3, 21,
			133, 50, 21, 117, 0, 97, 118, 0, -100 } } },
		{ { { 126, 49, -90, 134, 0, -69, 135, -45, -71, 135, 0, -71, 135, 45, -71, 136, 0, -27, 137, -1, -28, 138, -81,
			-26, 138, 81, -26, 139, 0, 39, 140, -3, 39, 141, 78, 40, 142, 78, 24, 143, 78, 56, 144, 0, 88, 116, 0, 88,
			113, -62, 88, 114, 62, 88, 145, 78, 40, 117, 0, 97, 118, 0, -100, 7, 0, 92 } } },
		{ { { 126, 49, -90, 146, -12, -13, 147, -8, -53, 122, 75, 0, 148, 74, 1, 124, 75, -58, 124, 75, 58, 144, 0, 88,
			116, 0, 88, 113, -62, 88, 114, 62, 88, 118, 0, -100, 117, 0, 97 } } },
		{ { { 126, 49, -90, 149, 0, -44, 150, -44, -51, 151, -44, -24, 152, 7, -42, 153, 46, -42, 154, 0, 33, 155, -11,
			34, 156, 77, 32, 157, 77, 34, 124, 77, 7, 158, 77, 57, 144, 0, 88, 116, 0, 88, 113, -62, 88, 114, 62, 88,
			117, 0, 97, 118, 0, -100 } } },
		{ { { 159, 0, -65, 160, -27, -48, 160, -27, -32, 160, -27, -16, 160, -27, 0, 160, -27, 16, 160, -27, 32, 160,
			-27, 48, 161, -42, 64, 162, 42, -48, 162, 42, -32, 162, 42, -16, 162, 42, 0, 162, 42, 16, 162, 42, 32, 162,
			42, 48, 163, 27, 64, 164, 0, 86, 113, -62, 88, 114, 62, 88, 116, 0, 88, 165, 0, -91, 117, 0, 97 } } },
		{ {
			{ 166, 0, 75, 167, -63, 23, 167, 63, 23, 168, -61, 49, 168, -6, 49, 168, -61, 49, 168, 49, 49, 168, 60, 49,
				168, -61, 100, 168, -6, 100, 168, 49, 100, 168, 60, 100, 169, -61, 49, 169, 112, 49 },
			{ 170, 0, 74, 167, 63, 18, 171, -1, 74, 57, 0, 74, 92, 0, 55, 172, 0, 92 },
			{ 173, 0, 0, 159, 0, -29, 174, 0, 3, 164, -62, 30, 164, 61, 30, 159, 0, 30 },
			{ 175, -1, 2, 176, -54, 71, 177, -2, 15, 178, 0, -55, 176, 0, -69, 176, 53, -69, 179, -57, -69, 179, -57,
				-14, 179, -57, 19, 179, 108, -69, 179, 108, -14, 179, 108, 19, 176, 0, 71, 176, 53, 71, 176, -56, -69 } } },
		{ {
			{ 180, -48, -92, 181, -39, -99, 182, -46, -92, 182, -55, -84 },
			{ 183, -69, -63, 184, -69, -63, 185, -56, -63 },
			{ 186, 55, -99, 187, 65, -103, 188, 39, -101, 187, 65, -60, 189, 39, -62, 190, 63, -82 },
			{ 191, 69, 75, 192, 75, 75 },
			{ 193, 65, 93, 194, 70, 93 } } } };

	/**
	 * Maps the decimal string of a packed key (id << 16 | state << 8 | frame) to the layout
	 * rectangles of that frame; filled once by buildLayoutMap and holding no entry for frames
	 * without layout-only sprites.
	 */
	private static Hashtable layoutTable;
	/**
	 * Whole-screen rectangle; its centre is (0 + 176 / 2, 0 + 208 / 2) = (88, 104), so drawLayout
	 * places frame offsets relative to the screen centre, the same origin buildLayoutMap uses.
	 */
	private static final int[] clipRect = { 0, 0, 0, 176, 208 };

	/**
	 * One vertical text offset shared by all scrolling texts; pushScreen resets it to 0 and each
	 * screen's enter hook or draw method then moves it.
	 */
	public static int scrollOffset = 0;
	public static int screenWidth = 176;
	/**
	 * 图像集
	 */
	public static Image[] images = new Image[25];

	/**
	 * 虚拟栈，用来切换界面
	 */
	private static int prevScreen;
	/**
	 * Id of the top screen, or -1 when the stack is empty; advanceFrame hands updates to this
	 * screen alone.
	 */
	private static int curScreen;
	private static int returnScreen;
	/**
	 * Screen ids from bottom to top; only slots 0 to stackTop are read, the rest keep whatever id
	 * was last written there.
	 */
	private static int[] screenStack = new int[15];
	/**
	 * Index of the top screen in screenStack, -1 when no screen is shown.
	 */
	private static int stackTop = -1;
	private static Player host;

	/**
	 * Frame keys 256 to 271, which unpack to animation 0, state 1, frames 0 to 15: 257 = 0 << 16 |
	 * 1 << 8 | 1. The list position doubles as the tank row in Player.tankData, and the length 16
	 * sizes the tank pager.
	 */
	private static final int[] itemIds;
	/**
	 * Number of advanceFrame calls since the last pushScreen; drawing code uses it for count-up
	 * values, blinking and fades.
	 */
	public static int frameCount;

	private static final String[] keys;
	/**
	 * Cursor over the two keys entries, set up horizontally in the static block.
	 */
	private static byte[] keyBuf;

	// 是否显示"开始新游戏"确认框
	private static boolean confirmNewGame;
	// 是否显示"退出游戏"确认框
	private static boolean confirmExit;
	// 是否显示无存档提示框
	private static boolean noSaveWarning;
	/**
	 * Main menu cursor, {selected item, item count 6, vertical}; menuCursor[0] indexes
	 * mainMenuItems and the button rectangles of layout 0x10000.
	 */
	private static byte[] menuCursor;

	/**
	 * Six entries whose positions match the case numbers in updateMainMenu and the six button
	 * frames drawn by drawMainMenu.
	 */
	private static final String[] mainMenuItems;
	private static final String[] warningTexts;
	private static final String[] exitTexts;
	// "确定","返回"
	private static final String[] okBackTexts;
	// "确定","取消"
	private static final String[] okCancelTexts;

	/**
	 * Best star count per level, laid out like levelIds. isLevelUnlocked, drawCell and
	 * updateMessages read it; updateMessages only ever raises an entry.
	 */
	public static byte[][] starRatings;
	/**
	 * Level ids 0 to 19 in row-major order with no gaps, which findLevelSlot and the id - 1 step
	 * in isLevelUnlocked rely on. Only rows 0 to 3 have names and chapter titles, so chapter
	 * select shows levels 0 to 11.
	 */
	public static final byte[][] levelIds;

	/**
	 * True while chapter select shows the locked-level popup; updateChapterSelect then only waits
	 * for a soft key to clear it.
	 */
	private static boolean chapterLocked;
	/**
	 * Display names per chapter; drawCell shows everything after the first space, and these names
	 * contain none, so indexOf returns -1 and the whole name is shown.
	 */
	private static final String[][] levelNames;
	/**
	 * Four titles; their count sizes chapterCursor and chapterProgress, so chapter select only
	 * reaches chapters 0 to 3.
	 */
	private static final String[] chapterTitles;
	private static final String[] activationMsgs;
	/**
	 * Story blurb per level id: drawChapterSelect indexes it with getLevelId, so its twelve
	 * entries cover ids 0 to 11.
	 */
	private static final String[] storyTexts;

	/**
	 * Horizontal cursor over the four chapters; LEFT and RIGHT on chapter select change
	 * chapterCursor[0].
	 */
	private static byte[] chapterCursor;
	/**
	 * 游标数据：
	 * (0 页内行号, 1 页号), (2 总页数), (3 页尺寸), (4 末页条目数),
	 * (5 标签编号, 6 子文本标签编号)
	 */
	private static byte[][] chapterProgress;
	/** 当前选中章编号 */
	private static int currentChapter;
	/**
	 * Set by advanceChapter when the finished level was the last of its chapter; drawChapterSelect
	 * then fades a dark mask out over the first 20 frames.
	 */
	private static boolean newChapterFlag;

	/**
	 * Current value of the digit counter started by animateCounter; only the code that drives the
	 * count changes it.
	 */
	public static int counterValue;
	public static int counterTarget;
	public static byte counterDir;
	/**
	 * Six digit slots, least significant first; animateCounter writes only index 0 of each pair.
	 */
	public static int[][] counterDigits;

	// 是否显示坦克未激活提示
	private static boolean tankLockMsg;
	/**
	 * Four scaled values per tank row, rebuilt by initTankStats each time the tank screen is
	 * entered; drawTankCell turns them into levels and drawBuyScreen into bar lengths.
	 */
	private static int[][] tankStats;
	private static final String[] statNames;
	/**
	 * Level id picked on chapter select; stays set through the tank and buy screens and is passed
	 * to GameState.startLevel.
	 */
	private static int pendingLevel;
	/**
	 * Row of the chosen tank in Player.tankData and itemIds.
	 */
	private static int selectedTank;
	/**
	 * Tank list pager; it has itemIds.length bytes but only slots 0 to 6 are used.
	 */
	private static byte[] tankCursor;

	/**
	 * Buy popup flags; updateBuyConfirm checks confirmBuy, then buySuccess, then buyFailed, and
	 * reads keys for the first one set.
	 */
	private static boolean confirmBuy;
	private static boolean buyFailed;
	private static boolean buySuccess;
	private static final String[] buyMessages;
	private static final String[] buyConfirmTexts;
	private static final String[] tankDescs;
	private static final String[] tankNames;
	/**
	 * True when the chosen tank still has to be bought before its level can start; confirming then
	 * opens the price popup instead.
	 */
	private static boolean buyRequired;

	/**
	 * Two setting rows; prepareSettings lowers the visible count to 1 when the screen below is the
	 * pause menu.
	 */
	private static final String[] settingsItems;
	private static final String[] onOffLabels;
	private static final String[] difficultyNames;
	private static final String[][] settingTexts;
	/**
	 * Vertical cursor over the setting rows; its count slot is rewritten on each enter.
	 */
	private static byte[] settingsCursor;
	/**
	 * Horizontal cursor, 0 for on and 1 for off, loaded from GameState.vibrationOn on enter.
	 */
	private static byte[] vibrateCursor;
	/**
	 * Horizontal cursor over the three difficulty names, loaded from GameState.difficulty on
	 * enter.
	 */
	private static byte[] difficultyCursor;

	private static final String[] helpTexts;
	private static final String[] aboutTexts;
	private static final String[] pauseMenuItems;
	private static final String[] quitTexts;
	/**
	 * Vertical cursor over the four pause menu items.
	 */
	private static byte[] pauseCursor;

	/**
	 * True while the score screen is paging through messageQueue.
	 */
	private static boolean messageShowing;
	private static final String[] statLabels;
	/**
	 * Slot 0 titles the score screen, slot 1 titles the message popup.
	 */
	private static final String[] scoreTexts;
	// 任务星级
	private static int starCount;
	/**
	 * Messages shown one per key press after a level's score; rebuilt from scratch each time a
	 * score is confirmed.
	 */
	private static Vector messageQueue;
	// 计分数字是否仍在滚动显示
	private static boolean countingUp;
	/**
	 * Index of the message in messageQueue now shown.
	 */
	public static int messageIndex;

	/**
	 * Visibility of the four HUD layers: 0 health panel, 1 minimap, 2 merit and timer, 3
	 * drawOverlay. drawLayers sets a flag on opening and clears it once the panel has slid fully
	 * out.
	 */
	public static boolean[] layerVisible;
	/**
	 * Open or closed state of the health panel; the matching offset slides 3 px per drawLayers
	 * call towards 0 when open and towards 80 when closed.
	 */
	public static boolean panel0Open;
	private static byte panel0Offset;
	public static boolean panel1Open;
	private static byte panel1Offset;
	/**
	 * Opened and closed by drawHud from the player's energy.
	 */
	public static boolean panel3Open;
	private static byte panel3Offset;
	public static boolean panel2Open;
	private static byte panel2Offset;

	/**
	 * Ending text drawn by drawStory; the '&' characters inside force line breaks in
	 * drawWrappedText.
	 */
	private static final String scrollText = "1945\u5e744\u670830\u65e521\u65f650\u5206\uff0c\u82cf\u519b\u53f6\u6208\u7f57\u592b\u4e2d\u58eb\u548c\u574e\u5854\u91cc\u4e9a\u4e0b\u58eb\u5728\u5fb7\u56fd\u9996\u90fd\u67cf\u6797\u56fd\u4f1a\u5927\u53a6\u7684\u5706\u5f62\u62f1\u9876\u4e0a\u5347\u8d77\u4e86\u82cf\u8054\u56fd\u65d7\u3002\u67cf\u6797\u88ab\u653b\u514b\u516d\u5929\u4e4b\u540e\uff0c\u5fb7\u56fd\u6b63\u5f0f\u5411\u82cf\u3001\u7f8e\u3001\u82f1\u3001\u6cd5\u56db\u56fd\u6295\u964d\uff0c\u7b2c\u4e8c\u6b21\u4e16\u754c\u5927\u6218\u7ec8\u4e8e\u4ee5\u76df\u519b\u7684\u80dc\u5229\u800c\u7ed3\u675f\u3002&\u4ece1941\u5e746\u670822\u65e5\u5fb7\u519b\u5165\u4fb5\u82cf\u8054\uff0c\u52301945\u5e745\u67089\u65e5\u5fb7\u56fd\u6295\u964d\uff0c\u5728\u82cf\u5fb7\u6218\u4e89\u76841418\u4e2a\u663c\u591c\u91cc\uff0c\u67091320\u4e2a\u663c\u591c\u53cc\u65b9\u8fdb\u884c\u4e86\u6fc0\u6218\u3002\u8fd9\u573a\u6218\u4e89\uff0c\u5c31\u5176\u6301\u7eed\u65f6\u95f4\u3001\u6fc0\u70c8\u7a0b\u5ea6\u3001\u89c4\u6a21\u3001\u8270\u82e6\u6027\u548c\u51b3\u5b9a\u6027\u5f71\u54cd\u800c\u8a00\uff0c\u5728\u7b2c\u4e8c\u6b21\u4e16\u754c\u5927\u6218\u4e2d\u90fd\u662f\u7a7a\u524d\u7684\u3002\u5728\u957f\u8fbe4\u5e74\u7684\u65f6\u95f4\u91cc\uff0c\u5fb7\u519b190\uff0d270\u4e2a\u6218\u6597\u529b\u6700\u5f3a\u7684\u5e08\u540c\u65f6\u5bf9\u82cf\u519b\u4f5c\u6218\uff0c\u5360\u5176\u603b\u5175\u529b\u7684\u56db\u5206\u4e4b\u4e09\u3002\u82cf\u5fb7\u6218\u573a\u5bf9\u4e16\u754c\u53cd\u6cd5\u897f\u65af\u6218\u4e89\u7684\u6700\u7ec8\u80dc\u5229\u8d77\u4e86\u51b3\u5b9a\u6027\u4f5c\u7528\uff0c\u800c\u82cf\u8054\u4eba\u6c11\u4e5f\u4e3a\u6b64\u4ed8\u51fa\u4e862660\u4e07\u6761\u751f\u547d\u7684\u4ee3\u4ef7\u613f\u4e16\u754c\u518d\u4e5f\u6ca1\u6709\u6218\u4e89";

	/** 初始化全局表 */
	static {
		// -1 marks each of these as holding no screen.
		returnScreen = -1;
		curScreen = -1;
		prevScreen = -1;
		// Marks every stack slot empty before any screen is pushed.
		for (int i = screenStack.length - 1; i >= 0; i--) {
			screenStack[i] = -1;
		}
		// Must run here, before any getLayout call; spriteTable and frameMap are declared above
		// this block, so their initialisers have already run.
		buildLayoutMap();

		attrLabels = new String[][] {
				{ "\u540d\u79f0", "\u4ef7\u683c", "\u6570\u91cf" },
				{ "\u540d\u79f0", "\u719f\u7ec3\u5ea6", "\u6d88\u8017MP" }, };

		itemIds = new int[] { 256, 257, 258, 259, 260, 261, 262, 263, 264, 265,
				266, 267, 268, 269, 270, 271, };

		// Two entries, which sets the count slot of keyBuf below.
		keys = new String[] { "xx", "yy", };
		keyBuf = new byte[3];
		setCursor(keyBuf, keys.length, 0);

		mainMenuItems = new String[] { "\u65b0\u6e38\u620f", "\u7ee7\u7eed",
				"\u8bbe\u7f6e", "\u5e2e\u52a9", "\u5173\u4e8e", "\u9000\u51fa", };

		// "警告！","开始新游戏会删除所有游戏内容？","当前没有存储记录！"
		warningTexts = new String[] {
				"\u8b66\u544a\uff01",
				"\u5f00\u59cb\u65b0\u6e38\u620f\u4f1a\u5220\u9664\u6240\u6709\u6e38\u620f\u5185\u5bb9\uff1f",
				"\u5f53\u524d\u6ca1\u6709\u5b58\u50a8\u8bb0\u5f55\uff01", };

		// "退出！","确定要退出游戏吗？"
		exitTexts = new String[] { "\u9000\u51fa\uff01",
				"\u786e\u5b9a\u8981\u9000\u51fa\u6e38\u620f\u5417\uff1f", };

		okBackTexts = new String[] { "\u786e\u5b9a", "\u8fd4\u56de", };
		okCancelTexts = new String[] { "\u786e\u5b9a", "\u53d6\u6d88", };

		// Vertical cursor, so UP and DOWN move through the six main menu items.
		menuCursor = new byte[3];
		setCursor(menuCursor, mainMenuItems.length, 1);

		// Rows mirror levelIds; -1 means not yet rated.
		starRatings = new byte[][] { { -1, -1, -1 }, { -1, -1, -1 }, { -1, -1, -1 },
				{ -1, -1, -1 }, { -1, -1, -1, -1, -1, -1, -1, -1 }, };

		levelIds = new byte[][] { { 0, 1, 2 }, { 3, 4, 5 }, { 6, 7, 8 },
				{ 9, 10, 11 }, { 12, 13, 14, 15, 16, 17, 18, 19 }, };

		levelNames = new String[][] {
				{ "1:\u5c0f\u8bd5\u725b\u5200", "2:\u4e2d\u90e8\u4f1a\u6218", "3:\u652f\u63f4\u76df\u56fd" },
				{ "1:\u7c89\u788e\u9634\u8c0b", "2:\u575a\u5b88\u9635\u5730", "3:\u53cd\u51fb\u65f6\u523b" },
				{ "1:\u9632\u5b88\u53cd\u51fb", "2:\u8fdb\u653b\u5f00\u59cb", "3:\u653b\u514b\u8981\u585e" },
				{ "1:\u5207\u65ad\u652f\u63f4", "2:\u81f4\u547d\u4e00\u51fb", "3:\u80dc\u5229\u53f7\u89d2" }, };

		chapterTitles = new String[] {
				"\u7b2c\u4e00\u7ae0 \u9632\u5b88\u53cd\u51fb",
				"\u7b2c\u4e8c\u7ae0 \u7edd\u5730\u53cd\u653b",
				"\u7b2c\u4e09\u7ae0 \u6700\u7ec8\u53cd\u653b",
				"\u7b2c\u56db\u7ae0 \u80dc\u5229\u65d7\u5e1c", };

		// "战役已激活！","任务未激活！"
		activationMsgs = new String[] { "\u6218\u5f79\u5df2\u6fc0\u6d3b\uff01",
				"\u4efb\u52a1\u672a\u6fc0\u6d3b\uff01" };

		storyTexts = new String[] {
				"\u521a\u521a\u4ece\u70ae\u5175\u5b66\u9662\u51fa\u6765\u7684\u739b\u65af\u5c11\u6821\u6b65\u5165\u4e86\u4eba\u751f\u7684\u7b2c\u4e00\u573a\u6218\u6597\uff0c\u9762\u4e34\u4ed6\u7684\u5c06\u8981\u662f\u4ec0\u4e48\u5462\uff1f",
				"\u739b\u65af\u5c11\u6821\u7ecf\u8fc7\u521d\u6218\u7684\u51fa\u8272\u8868\u73b0\uff0c\u5176\u540d\u5df2\u7ecf\u5f00\u59cb\u54cd\u5f7b\u6574\u4e2a\u5927\u9646\uff0c\u7136\u800c\u76f8\u5e94\u7684\u8eab\u4e0a\u8d1f\u62c5\u4e5f\u5728\u52a0\u91cd\u3002",
				"\u76df\u56fd\u53d7\u5230\u4e86\u654c\u56fd\u653b\u51fb\u9762\u4e34\u7740\u706d\u56fd\u7684\u5371\u9669\uff0c\u800c\u5982\u679c\u76df\u56fd\u88ab\u5f81\u670d\uff0c\u90a3\u4e48\u4e0b\u4e2a\u76ee\u6807\u5c31\u662f\u81ea\u5df1\u7956\u56fd\uff0c\u739b\u65af\u5c11\u6821\u4e34\u5371\u53d7\u547d\uff0c\u51b2\u5411\u4e86\u6218\u573a\u3002",
				"\u770b\u5230\u76df\u56fd\u88ab\u654c\u56fd\u7834\u574f\u7684\u5343\u75ae\u767e\u5b54\uff0c\u739b\u65af\u5c11\u6821\u5185\u5fc3\u7684\u6012\u706b\u8fbe\u5230\u7684\u9876\u70b9\uff0c\u51b3\u5b9a\u8981\u72e0\u72e0\u7684\u6559\u8bad\u8fd9\u4e9b\u4fb5\u7565\u8005\u3002",
				"\u739b\u65af\u5c11\u6821\u4e00\u8def\u594b\u52c7\u6740\u654c\uff0c\u5230\u8fbe\u4e86\u654c\u4eba\u4e00\u4e2a\u5bf9\u6218\u5c40\u81f3\u5173\u91cd\u8981\u7684\u8981\u585e\uff0c\u4ed6\u662f\u5426\u80fd\u628a\u63e1\u8fd9\u6b21\u673a\u4f1a\uff0c\u5b8c\u6210\u4efb\u52a1\u6765\u626d\u8f6c\u6218\u5c40\u5462\uff1f",
				"\u739b\u65af\u5c11\u6821\u5728\u653b\u514b\u654c\u4eba\u7684\u8981\u585e\u540e\uff0c\u654c\u4eba\u6307\u6325\u5c42\u611f\u5230\u4e86\u7a7a\u524d\u7684\u5371\u673a\uff0c\u51b3\u5b9a\u4e0d\u60dc\u4e00\u5207\u4ee3\u4ef7\u6765\u9664\u6389\u739b\u65af\u5c11\u6821\uff0c\u800c\u4ed6\u53ef\u4ee5\u5316\u9669\u4e3a\u5937\u5e76\u4fdd\u62a4\u4f4f\u81ea\u5df1\u6240\u5728\u7684\u57ce\u5e02\u5417\uff1f",
				"\u7ecf\u8fc7\u4e00\u756a\u6fc0\u70c8\u7684\u6218\u6597\u540e\uff0c\u53cc\u65b9\u6765\u5230\u4e86\u76df\u56fd\u548c\u654c\u56fd\u7684\u56fd\u5883\u7ebf\uff0c\u8fd9\u65f6\u51b3\u5b9a\u547d\u8fd0\u7684\u5929\u67b0\u4f1a\u504f\u5411\u4e8e\u8c01\u5462\uff1f",
				"\u5728\u739b\u65af\u5c11\u6821\u7684\u4e0d\u61c8\u52aa\u529b\u4e0b\uff0c\u7ec8\u4e8e\u5c06\u654c\u4eba\u8d76\u51fa\u4e86\u76df\u56fd\uff0c\u73b0\u5728\u662f\u8981\u7ed9\u654c\u56fd\u5bf9\u5916\u4fb5\u7565\u6765\u4e9b\u6559\u8bad\u7684\u65f6\u5019\u4e86\u3002",
				"\u739b\u65af\u5c11\u6821\u6765\u5230\u4e86\u654c\u56fd\u6240\u5efa\u7acb\u7684\u6700\u5927\u8981\u585e\uff0c\u8fd9\u91cc\u50a8\u84c4\u7740\u654c\u4eba\u4e00\u534a\u4ee5\u4e0a\u7684\u6218\u6597\u5175\u529b\uff0c\u6bc1\u706d\u4e86\u8fd9\u91cc\u4fbf\u7b49\u4e8e\u8981\u4e86\u654c\u4eba\u7684\u534a\u6761\u547d\u3002",
				"\u654c\u4eba\u5728\u81ea\u5df1\u7684\u6700\u5927\u8981\u585e\u88ab\u6467\u6bc1\u540e\uff0c\u91ce\u5fc3\u5e76\u6ca1\u6709\u88ab\u6251\u706d\uff0c\u800c\u662f\u5984\u56fe\u79d8\u5bc6\u901a\u8fc7\u81ea\u5df1\u7684\u8fd0\u8f93\u7ebf\uff0c\u5c06\u5175\u529b\u505a\u5927\u89c4\u6a21\u8f6c\u79fb\u6765\u4fdd\u5b58\u5b9e\u529b\u3002",
				"\u5728\u7834\u574f\u4e86\u654c\u4eba\u6700\u540e\u7684\u8ba1\u5212\u540e\uff0c\u654c\u4eba\u57fa\u672c\u5df2\u7ecf\u653e\u5f03\u4e86\u62b5\u6297\uff0c\u5269\u4e0b\u7684\u53ea\u662f\u6d88\u706d\u4ed6\u7684\u6709\u751f\u529b\u91cf\uff0c\u5f7b\u5e95\u963b\u65ad\u5176\u4ee5\u540e\u7684\u4fb5\u7565\u60f3\u6cd5\u3002",
				"\u739b\u65af\u5c11\u6821\u7ecf\u8fc7\u8fd9\u4e00\u7cfb\u5217\u6218\u5f79\u540e\uff0c\u5df2\u7ecf\u6210\u4e3a\u4e86\u6218\u795e\u4e00\u822c\u7684\u4eba\u7269\uff0c\u800c\u8fd9\u4f4d\u795e\u6700\u540e\u8981\u505a\u7684\u5c31\u662f\uff0c\u8ba9\u654c\u4eba\u77e5\u9053\u968f\u610f\u7834\u574f\u522b\u4eba\u7684\u5bb6\u56ed\uff0c\u4ed8\u51fa\u7684\u4ee3\u4ef7\u662f\u5de8\u5927\u7684\u3002", };

		// 重置章编号
		chapterCursor = new byte[3];
		// Horizontal cursor, so LEFT and RIGHT switch chapters.
		setCursor(chapterCursor, chapterTitles.length, 0);
		// One pager per chapter, built with 0 items and page size 4; resetPagers later gives each
		// one its level count.
		chapterProgress = new byte[chapterTitles.length][];
		for (int i = 0; i < chapterTitles.length; i++) {
			chapterProgress[i] = new byte[7];
			// With 0 items initPager sets page count 0 and last-page size 0, which navigatePager
			// treats as empty and ignores arrows for.
			initPager(chapterProgress[i], 0, 4, (byte) -1, (byte) 2);
		}

		// Six digit slots of two ints, filled by animateCounter.
		counterDigits = new int[6][2];

		// "火力","装甲","移动","装弹"
		statNames = new String[] { "\u706b\u529b", "\u88c5\u7532", "\u79fb\u52a8", "\u88c5\u5f39", };

		tankCursor = new byte[itemIds.length];
		// Also starts empty; resetTankCursor sets its 16 items when the tank screen is entered.
		initPager(tankCursor, 0, 4, (byte) -1, (byte) 2);

		// "功勋不足！","是否购买！","购买成功！"
		buyMessages = new String[] {
				"\u529f\u52cb\u4e0d\u8db3\uff01",
				"\u662f\u5426\u8d2d\u4e70\uff01",
				"\u8d2d\u4e70\u6210\u529f\uff01", };

		// "要" + 功勋 + "功勋,购买吗？"
		buyConfirmTexts = new String[] {
				"\u8981",
				"\u529f\u52cb,\u8d2d\u4e70\u5417\uff1f", };

		// 各项用 "&" 分行
		tankDescs = new String[] {
				"T34/76A\u5766\u514b&\u6240\u5c5e\u56fd\u5bb6:\u82cf\u8054&\u88c5\u5907\u65f6\u95f4:1941\u5e74&\u516c\u8def\u901f\u5ea6:54\u516c\u91cc/\u5c0f\u65f6&\u5168\u91cd:26.3\u5428&\u4e3b\u6b66\u5668:11\u500d\u53e3\u5f84\u8eab\u7ba1/76.2\u6beb\u7c73\u5766\u514b\u70ae&\u6700\u5927\u88c5\u7532\u539a\u5ea6:50\u6beb\u7c73&T-34/76A\u578b\uff0c\u662f\u5404\u578bT-34\u5766\u514b\u7684\u539f\u578b\uff0c\u79d1\u4ec0\u91d1\u7684\u60ca\u4e16\u4e4b\u4f5c\uff0c\u662f\u82cf\u5fb7\u6218\u4e89\u521d\u671f\u5236\u9020\u201cT-34\u5371\u673a\u201d\u7684\u4e3b\u8981\u529f\u81e3\u3002T-34/76A\u5728\u5766\u514b\u53d1\u5c55\u53f2\u4e0a\u5177\u6709\u91cd\u8981\u5730\u4f4d\uff0c\u4e3a\u73b0\u4ee3\u5766\u514b\u7684\u8bbe\u8ba1\u601d\u60f3\u6253\u4e0b\u4e86\u57fa\u7840\u3002 ",
				"T34/76B\u5766\u514b&\u6240\u5c5e\u56fd\u5bb6:\u82cf\u8054&\u88c5\u5907\u65f6\u95f4:1942\u5e74&\u516c\u8def\u901f\u5ea6:54\u516c\u91cc/\u5c0f\u65f6&\u5168\u91cd:26.5\u5428&\u4e3b\u6b66\u5668:\t42\u500d\u53e3\u5f84\u8eab\u7ba1/76.2\u6beb\u7c73\u5766\u514b\u70ae&\u6700\u5927\u88c5\u7532\u539a\u5ea6:70\u6beb\u7c73&T-34/76B\u578b\u51fa\u73b0\u4e8e\u82cf\u5fb7\u6218\u4e89\u7206\u53d1\u540e\uff0c\u4e3b\u8981\u6839\u636e\u6218\u573a\u7ecf\u9a8c\uff0c\u5bf9A\u578b\u52a0\u957f\u70ae\u7ba1\u4ee5\u589e\u5f3a\u7a7f\u7532\u80fd\u529b\uff0c\u589e\u52a0\u4e86\u70ae\u5854\u88c5\u7532\u539a\u5ea6\uff0c\u4e3b\u8981\u4e8e1941\u5e74\u20141942\u5e74\u95f4\u751f\u4ea7\u3002 ",
				"T34/76C\u5766\u514b&\u6240\u5c5e\u56fd\u5bb6:\u82cf\u8054&\u88c5\u5907\u65f6\u95f4:1943\u5e74&\u516c\u8def\u901f\u5ea6:54\u516c\u91cc/\u5c0f\u65f6&\u5168\u91cd:30.9\u5428&\u4e3b\u6b66\u5668:42\u500d\u53e3\u5f84\u8eab\u7ba1/76.2\u6beb\u7c73\u5766\u514b\u70ae&\u6700\u5927\u88c5\u7532\u539a\u5ea6:110\u6beb\u7c73&T-34/76C\u578b\u662fT-34/76\u7cfb\u5217\u7684\u540e\u671f\u578b\u53f7\uff0c\u70ae\u5854\u7684\u8bbe\u8ba1\u6709\u6240\u6539\u8fdb\uff0c\u8f66\u4f53\u548c\u70ae\u5854\u90fd\u589e\u52a0\u4e86\u9632\u62a4\uff0c\u56e0\u6b64\u8f66\u91cd\u589e\u52a0\u4e0d\u5c11\u3002T-34/76C\u6700\u5927\u7684\u7279\u5f81\u662f\u70ae\u5854\u524d\u90e8\u670930\u00b0\u7684\u503e\u89d2\u3002T-34/76C\u662f\u5e93\u5c14\u65af\u514b\u6218\u5f79\u7684\u4e3b\u6218\u529b\u91cf\uff0c\u5728\u6218\u5f79\u4e2d\u548cT-34/76B\u3001KV-1\u3001T-70\u7b49\u4e00\u8d77\u5bf9\u6297\u5fb7\u56fd\u7684\u2162\u53f7\u3001\u2163\u53f7\u3001\u4ee5\u53ca\u6700\u65b0\u5f0f\u7684\u864e\u5f0f\u548c\u9ed1\u8c79\u5f0f\u5766\u514b\u3002\u4f46\u8fd9\u573a\u6218\u5f79\u4e5f\u8bf4\u660e\u4e86T-34/76\u548cKV-1\u7684\u6027\u80fd\u5df2\u7ecf\u4e0d\u53ca\u5fb7\u56fd\u65b0\u5f0f\u5766\u514b\uff0c\u6218\u573a\u7684\u9700\u8981\u5bfc\u81f4\u4e86T-34/85\u548cJS\u7cfb\u5217\u7684\u51fa\u73b0\u3002 ",
				"251\u88c5\u7532\u8f66&\u6240\u5c5e\u56fd\u5bb6:\u5fb7\u56fd&\u88c5\u5907\u65f6\u95f4:1939\u5e74&\u516c\u8def\u901f\u5ea6:55\u516c\u91cc/\u5c0f\u65f6&\u5168\u91cd:8.5\u5428&\u4e3b\u6b66\u5668:7\uff0e92\u6beb\u7c73\u673a\u67aa&\u6700\u5927\u88c5\u7532\u539a\u5ea6:12\u6beb\u7c73&251\u4e2d\u578b\u534a\u5c65\u5e26\u5f0f\u88c5\u7532\u8f93\u9001\u8f66\u5305\u62ec\u5404\u79cd\u53d8\u578b\u8f66\u5728\u5185\uff0c\u5176\u751f\u4ea7\u91cf\u51711.6\u4e07\u8f86\u3002\u5728\u7b2c\u4e8c\u6b21\u4e16\u754c\u5927\u6218\u4e2d\uff0c\u5b83\u51e0\u4e4e\u53c2\u52a0\u4e86\u5fb7\u519b\u7684\u6bcf\u4e00\u6b21\u519b\u4e8b\u884c\u52a8\u3002 ",
				"3\u53f7\u7a81\u51fb\u70ae&\u6240\u5c5e\u56fd\u5bb6:\u5fb7\u56fd&\u88c5\u5907\u65f6\u95f4:1941\u5e74&\u516c\u8def\u901f\u5ea6:40 \u516c\u91cc/\u5c0f\u65f6&\u5168\u91cd:20\u5428&\u4e3b\u6b66\u5668:75\u6beb\u7c73\u5766\u514b\u70ae&\u6700\u5927\u88c5\u7532\u539a\u5ea6:50\u6beb\u7c73&\u8be5\u79cd\u7a81\u51fb\u70ae\u7ed3\u6784\u7b80\u5355\uff0c\u673a\u52a8\u6027\u8f83\u597d\uff0c\u6709\u4e00\u5b9a\u9632\u62a4\u529b\uff0c\u81ea\u8eab\u8f66\u8eab\u4f4e\u77ee\u4e0d\u6613\u88ab\u51fb\u4e2d\uff0c\u662f\u5fb7\u519b\u88c5\u5907\u7684\u4e00\u79cd\u76f8\u5f53\u4f18\u79c0\u7684\u81ea\u884c\u7a81\u51fb\u70ae\u3002",
				"4\u53f7\u5766\u514bG\u578b&\u6240\u5c5e\u56fd\u5bb6:\u5fb7\u56fd&\u88c5\u5907\u65f6\u95f4:1942\u5e74&\u516c\u8def\u901f\u5ea6:40 \u516c\u91cc/\u5c0f\u65f6&\u5168\u91cd:23.5\u5428&\u4e3b\u6b66\u5668:75\u6beb\u7c73\u5766\u514b\u70ae&\u6700\u5927\u88c5\u7532\u539a\u5ea6:60\u6beb\u7c73&\u4e3a\u4e8c\u6218\u5fb7\u519b\u88c5\u7532\u90e8\u961f\u7684\u4e3b\u529b\u6b66\u5668\u4e4b\u4e00\uff0c\u662f\u6218\u4e89\u671f\u95f4\u552f\u4e00\u4fdd\u6301\u8fde\u7eed\u751f\u4ea7\u7684\u5766\u514b\u300242\u5e74G\u578b\u6295\u4ea7\uff0c\u589e\u5f3a\u4e86\u88c5\u7532\uff0c\u706b\u529b\u4e5f\u5927\u4e3a\u52a0\u5f3a\u3002",
				"\u864e\u5f0f\u5766\u514b&\u6240\u5c5e\u56fd\u5bb6:\u5fb7\u56fd&\u88c5\u5907\u65f6\u95f4:1942\u5e74&\u516c\u8def\u901f\u5ea6:37 \u516c\u91cc/\u5c0f\u65f6&\u5168\u91cd:56 \u5428&\u4e3b\u6b66\u5668:88\u6beb\u7c73\u5766\u514b\u70ae&\u6700\u5927\u88c5\u7532\u539a\u5ea6:110\u6beb\u7c73&\u5f3a\u5927\u7684\u706b\u529b\uff0c\u575a\u5b9e\u7684\u88c5\u7532\uff0c\u5a01\u6b66\u7684\u5916\u578b\u4f7f\u864e\u5f0f\u6210\u4e3a\u4e8c\u6218\u6700\u5177\u76db\u540d\u7684\u5766\u514b\u3002\u4e0d\u8fc7\u673a\u52a8\u6027\u548c\u5236\u9020\u6210\u672c\u51b3\u5b9a\u4e86\u5b83\u53ea\u80fd\u88c5\u5907\u4e8e\u7cbe\u9510\u90e8\u961f\u3002",
				"SU85\u6b7c\u51fb\u8f66&\u6240\u5c5e\u56fd\u5bb6:\u82cf\u8054&\u88c5\u5907\u65f6\u95f4:1943\u5e74&\u516c\u8def\u901f\u5ea6:50\u516c\u91cc/\u5c0f\u65f6&\u5168\u91cd:30\u5428&\u4e3b\u6b66\u5668:85\u6beb\u7c73\u5766\u514b\u70ae&\u6700\u5927\u88c5\u7532\u539a\u5ea6:45\u6beb\u7c73&\u82cf\u8054\u8bbe\u8ba1\u5e08\u501f\u9274\u4e86T-34\u7684\u5b8c\u7f8e\u7ecf\u9a8c\uff0c\u4f7f\u7528\u5f88\u591a\u901a\u7528\u90e8\u4ef6\uff0c\u591a\u5feb\u597d\u7701\u5730\u751f\u4ea7\u51faSU-85\u81ea\u884c\u706b\u70ae\u3002\u5b83\u673a\u52a8\u6027\u826f\u597d\uff0c\u706b\u529b\u5a01\u731b\uff0c\u5b8c\u5168\u80fd\u9002\u5e94\u5f53\u65f6\u53cd\u5766\u514b\u4f5c\u6218\u7684\u4efb\u52a1\uff0c\u88ab\u8a89\u4e3a\u82cf\u8054\u81ea\u884c\u706b\u70ae\u53f2\u4e0a\u7684\u6770\u4f5c\u3002",
				"4\u53f7\u7a81\u51fb\u70ae&\u6240\u5c5e\u56fd\u5bb6:\u5fb7\u56fd&\u88c5\u5907\u65f6\u95f4:1943\u5e74&\u516c\u8def\u901f\u5ea6:40\u516c\u91cc/\u5c0f\u65f6&\u5168\u91cd:23.5\u5428&\u4e3b\u6b66\u5668:75\u6beb\u7c73\u5766\u514b\u70ae&\u6700\u5927\u88c5\u7532\u539a\u5ea6:60\u6beb\u7c73&4\u5f0f\u81ea\u884c\u53cd\u5766\u514b\u70ae\u662f\u57283\u5f0f\u7a81\u51fb\u70ae\u7684\u57fa\u7840\u4e0a\u8fdb\u884c\u6539\u8fdb\u548c\u66f4\u65b0\u7684\u4e00\u4e2a\u4ea7\u54c1\u3002\u4ece1943\u5e741\u6708\u52301945\u5e743\u6708\uff0c\u4e00\u5171\u751f\u4ea7\u4e86\u5927\u7ea62000\u8f864\u5f0f\u81ea\u884c\u53cd\u5766\u514b\u70ae\uff0c\u88c5\u5907\u4e86\u8bb8\u591a\u88c5\u7532\u90e8\u961f\u3002",
				"T34/85\u5766\u514b&\u6240\u5c5e\u56fd\u5bb6:\u82cf\u8054&\u88c5\u5907\u65f6\u95f4:1943\u5e74&\u516c\u8def\u901f\u5ea6:55\u516c\u91cc/\u5c0f\u65f6&\u5168\u91cd:32\u5428&\u4e3b\u6b66\u5668:85\u6beb\u7c73\u5766\u514b\u70ae&\u6700\u5927\u88c5\u7532\u539a\u5ea6:110\u6beb\u7c73&\u7ecf\u5386\u4e862\u5e74\u5b9e\u6218\u7cbe\u70bc\u800c\u6539\u8fdb\u51fa\u7684T34/85\u662f\u82cf\u8054\u4eba\u6700\u503c\u5f97\u9a84\u50b2\u7684\u4e2d\u578b\u5766\u514b,\u5b83\u706b\u529b\u5f3a\u5927,\u673a\u52a8\u6027\u80fd\u826f\u597d,\u8010\u7528\u6027\u662f\u5fb7\u519b\u5766\u514b\u6240\u8fbe\u4e0d\u5230\u7684\u3002",
				"\u8c79\u5f0f\u5766\u514b&\u6240\u5c5e\u56fd\u5bb6:\u5fb7\u56fd&\u88c5\u5907\u65f6\u95f4:1943\u5e74&\u516c\u8def\u901f\u5ea6:46\u516c\u91cc/\u5c0f\u65f6&\u5168\u91cd:44\u5428&\u4e3b\u6b66\u5668:75\u6beb\u7c73\u957f\u7ba1\u70ae&\u6700\u5927\u88c5\u7532\u539a\u5ea6:90\u6beb\u7c73&\u4e0d\u900a\u4e8e\u864e\u5f0f\u7684\u653b\u51fb\u548c\u9632\u5fa1\uff0c\u5927\u5927\u52a0\u5f3a\u7684\u673a\u52a8\u6027\u80fd\uff0c\u53ea\u6709\u864e\u5f0f\u4e00\u534a\u7684\u9020\u4ef7\u4f7f\u5b83\u6210\u4e3a\u4e8c\u6218\u5fb7\u56fd\u6700\u4f18\u79c0\u7684\u5766\u514b\u3002",
				"\u65af\u5927\u67972\u578b\u5766\u514b&\u6240\u5c5e\u56fd\u5bb6:\u82cf\u8054&\u88c5\u5907\u65f6\u95f4:1944\u5e74&\u516c\u8def\u901f\u5ea6:37\u516c\u91cc/\u5c0f\u65f6&\u5168\u91cd:45\u5428&\u4e3b\u6b66\u5668:122\u6beb\u7c73\u5766\u514b\u70ae&\u6700\u5927\u88c5\u7532\u539a\u5ea6:160\u6beb\u7c73&\u4e8c\u6218\u540e\u671f\u5fb7\u56fd\u4eba\u7684\u6076\u68a6\u3002\u65af\u5927\u67972\u578b\u5766\u514b\u53ef\u4ee5\u5728\u4e00\u516c\u91cc\u8ddd\u79bb\u6467\u6bc1\u4efb\u4f55\u7eb3\u7cb9\u88c5\u7532\u3002",
				"\u8c61\u5f0f\u6b7c\u51fb\u8f66&\u6240\u5c5e\u56fd\u5bb6:\u5fb7\u56fd&\u88c5\u5907\u65f6\u95f4:1943\u5e74&\u516c\u8def\u901f\u5ea6:30\u516c\u91cc/\u5c0f\u65f6&\u5168\u91cd:65\u5428&\u4e3b\u6b66\u5668:88\u6beb\u7c73\u957f\u7ba1\u70ae&\u6700\u5927\u88c5\u7532\u539a\u5ea6:200\u6beb\u7c73&\u8c61\u201d\u5f0f\u5766\u514b\u6b7c\u51fb\u8f66\u706b\u529b\u5f3a\u5927\uff0c\u9632\u62a4\u6027\u80fd\u8d85\u7fa4\uff0c\u8f66\u4f53\u524d\u90e8\u88c5\u7532\u7531\uff12\u5757\uff11\uff10\uff10\u6beb\u7c73\u539a\u94a2\u677f\u91cd\u53e0\u800c\u8fbe\u5230\uff12\uff10\uff10\u6beb\u7c73\uff0c\u4f46\u662f\u673a\u52a8\u6027\u5374\u8f83\u5dee\uff0c\u4e0d\u80fd\u8fdb\u884c\u957f\u65f6\u95f4\u548c\u8fd1\u8ddd\u79bb\u4f5c\u6218\u3002",
				"\u7a81\u51fb\u864e\u653b\u57ce\u70ae&\u6240\u5c5e\u56fd\u5bb6:\u5fb7\u56fd&\u88c5\u5907\u65f6\u95f4:1944\u5e74&\u516c\u8def\u901f\u5ea6:30\u516c\u91cc/\u5c0f\u65f6&\u5168\u91cd:65\u5428&\u4e3b\u6b66\u5668:380\u6beb\u7c73\u81fc\u70ae&\u6700\u5927\u88c5\u7532\u539a\u5ea6:150\u6beb\u7c73&\u5728\u65af\u5927\u6797\u683c\u52d2\uff0c\u5fb7\u519b\u9677\u5165\u8270\u82e6\u7684\u5df7\u6218\u300243\u5e74\u4e3a\u4e86\u653b\u575a\u8bbe\u8ba1\u7684\u7a81\u51fb\u864e\u81ea\u884c\u706b\u70ae\u88ab\u8bbe\u8ba1\u4f7f\u7528\u3002\u5b83\u4e00\u70ae\u53ef\u4ee5\u6467\u6bc1\u4e00\u680b\u5927\u697c\u3002\u867d\u7136\u5a01\u529b\u5f3a\u5927\uff0c\u4f46\u51fa\u73b0\u65f6\u95f4\u8fc7\u665a\u5df2\u65e0\u6cd5\u5f71\u54cd\u6218\u4e89\u5386\u7a0b\uff0c\u5728\u6574\u4e2a\u4e8c\u6218\u4e2d\u4e00\u5171\u751f\u4ea7\u4e8618\u8f86\u3002 ",
				"\u864e\u738b\u5766\u514b&\u6240\u5c5e\u56fd\u5bb6:\u5fb7\u56fd&\u88c5\u5907\u65f6\u95f4:1944\u5e74&\u516c\u8def\u901f\u5ea6:41 \u516c\u91cc/\u5c0f\u65f6&\u5168\u91cd:70\u5428&\u4e3b\u6b66\u5668:88\u6beb\u7c73\u957f\u7ba1\u70ae&\u6700\u5927\u88c5\u7532\u539a\u5ea6:180\u6beb\u7c73&\u5fb7\u56fd\u540e\u671f\u7684\u738b\u724c\u5766\u514b\u300271\u500d\u8eab\u7ba1\u52a0\u519c\u70ae\uff0c1,000\u7c73\u7684\u8ddd\u79bb\u4e0a\u53ef\u4ee5\u51fb\u7a7f215\u6beb\u7c73\u7684\u88c5\u7532\uff0c\u53ef\u8c13\u6240\u5411\u65e0\u654c\u3002\u4e0d\u8fc7\u5947\u4f4e\u7684\u8d8a\u91ce\u673a\u52a8\u9650\u5236\u4e86\u5b83\u7684\u80fd\u529b\u3002",
				"\u730e\u864e\u6b7c\u51fb\u8f66&\u6240\u5c5e\u56fd\u5bb6:\u5fb7\u56fd&\u88c5\u5907\u65f6\u95f4:1945\u5e74&\u516c\u8def\u901f\u5ea6:38\u516c\u91cc/\u5c0f\u65f6&\u5168\u91cd:71.7\u5428&\u4e3b\u6b66\u5668:128\u6beb\u7c73\u957f\u7ba1\u70ae&\u6700\u5927\u88c5\u7532\u539a\u5ea6:250\u6beb\u7c73&\u730e\u864e\u5766\u514b\u6b7c\u51fb\u8f66\u57fa\u4e8e\u864e\u738b\u5766\u514b\u7684\u5e95\u76d8\u4ee5\u53ca\u90e8\u4ef6\uff0c\u88c5\u5907\u4e86\u4e8c\u6218\u4e2d\u5a01\u529b\u6700\u5f3a\u5927\u7684\u53cd\u5766\u514b\u70ae\u3002\u6b63\u9762\u88c5\u7532\u6700\u539a\u5904\u751a\u81f3\u8d85\u8fc7\u4e86\u9f20\u5f0f\uff0c\u6210\u4e3a\u4e8c\u6218\u671f\u95f4\u6700\u539a\u7684\u88c5\u7532\u3002\u4f46\u751f\u4ea7\u6570\u91cf\u53ea\u670985\u8f86\uff0c\u4e1c\u7ebf\u6218\u573a\u4ec5\u5728\u5fb7\u519b\u5411\u672c\u571f\u9000\u5374\u7684\u6218\u6597\u4e2d\u53d1\u6325\u4e86\u4f5c\u7528\u3002", };

		// 兵种名字
		tankNames = new String[] {
				"T34/76A\u5766\u514b",
				"T34/76B\u5766\u514b",
				"T34/76C\u5766\u514b",
				"251\u88c5\u7532\u8f66",
				"3\u53f7\u7a81\u51fb\u70ae",
				"4\u53f7\u5766\u514bG\u578b",
				"\u864e\u5f0f\u5766\u514b",
				"SU85\u6b7c\u51fb\u8f66",
				"4\u53f7\u7a81\u51fb\u70ae",
				"T34/85\u5766\u514b",
				"\u8c79\u5f0f\u5766\u514b",
				"\u65af\u5927\u67972\u578b\u5766\u514b",
				"\u8c61\u5f0f\u6b7c\u51fb\u8f66",
				"\u7a81\u51fb\u864e\u653b\u57ce\u70ae",
				"\u864e\u738b\u5766\u514b",
				"\u730e\u864e\u6b7c\u51fb\u8f66", };

		// 设定菜单
		settingsItems = new String[] {
				"\u9707\u52a8\u8bbe\u7f6e",
				"\u96be\u5ea6\u8bbe\u7f6e",
		};
		onOffLabels = new String[] {
				"\u5f00",
				"\u5173" };
		difficultyNames = new String[] {
				"\u65b0\u5175",
				"\u4e00\u822c",
				"\u4e13\u5bb6",
		};
		settingTexts = new String[][] {
				// "当前音乐已设置为开！","当前音乐已设置为关！",
				{ "\u5f53\u524d\u97f3\u4e50\u5df2\u8bbe\u7f6e\u4e3a\u5f00\uff01",
						"\u5f53\u524d\u97f3\u4e50\u5df2\u8bbe\u7f6e\u4e3a\u5173\uff01" },
				// "当前震动已设置为开！","当前震动已设置为关！",
				{ "\u5f53\u524d\u9707\u52a8\u5df2\u8bbe\u7f6e\u4e3a\u5f00\uff01",
						"\u5f53\u524d\u9707\u52a8\u5df2\u8bbe\u7f6e\u4e3a\u5173\uff01" },
				// "当前难度已设置为新兵！","当前难度已设置为一般1","当前难度已设置为专家！",
				{ "\u5f53\u524d\u96be\u5ea6\u5df2\u8bbe\u7f6e\u4e3a\u65b0\u5175\uff01",
						"\u5f53\u524d\u96be\u5ea6\u5df2\u8bbe\u7f6e\u4e3a\u4e00\u822c1",
						"\u5f53\u524d\u96be\u5ea6\u5df2\u8bbe\u7f6e\u4e3a\u4e13\u5bb6\uff01", } };

		// Settings rows move with UP and DOWN; the on/off and difficulty cursors below move with
		// LEFT and RIGHT.
		settingsCursor = new byte[3];
		setCursor(settingsCursor, settingsItems.length, 1);
		vibrateCursor = new byte[3];
		setCursor(vibrateCursor, onOffLabels.length, 0);
		difficultyCursor = new byte[3];
		setCursor(difficultyCursor, difficultyNames.length, 0);

		// 帮助
		helpTexts = new String[] {
				"\u5e2e\u52a9",
				"\u3000\u3000\u3000\u4e3b\u83dc\u5355\u64cd\u4f5c&\u65b9\u5411\u952e\uff1a\u79fb\u52a8\u9009\u9879&\u5de6\u8f6f\u952e\uff1a\u786e\u5b9a&\u53f3\u8f6f\u952e\uff0c\u8fd4\u56de\u952e\uff1a\u8fd4\u56de&\u3000\u3000\u3000\u6218\u6597\u83dc\u5355\u64cd\u4f5c&\u65b9\u5411\u952e\uff1a\u79fb\u52a8\u9009\u9879&\u5de6\u8f6f\u952e\uff1a\u786e\u5b9a&\u53f3\u8f6f\u952e\uff0c\u8fd4\u56de\u952e\uff1a\u8fd4\u56de&\u3000\u3000\u3000\u6e38\u620f\u64cd\u4f5c&2,4,6,8,1,3,7,9\u952e\u53ca\u65b9\u5411\u952e\uff1a\u516b\u65b9\u5411\u79fb\u52a8&5\u952e\u53ca\u4e2d\u95f4\u952e\uff1a\u653b\u51fb&0\u952e:\u5207\u6362\u9501\u5b9a\u7684\u654c\u4eba&#\u952e:\u5173\u95ed\u6253\u5f00\u5feb\u6377\u9762\u677f\u4e0e\u5c0f\u5730\u56fe&*\u952e:\u547c\u53eb\u63a7\u5236\u652f\u63f4&\u53f3\u8f6f\u952e\uff1a\u8c03\u51fa\u6e38\u620f\u83dc\u5355\u3000\u3000\u3000&\u5c06\u5766\u514b\u6b63\u5bf9\u6b65\u5175\u4f1a\u81ea\u52a8\u4f7f\u7528\u673a\u67aa\u626b\u5c04\uff1b\u53d6\u5f97\u8f83\u9ad8\u7684\u6218\u7ee9\u53ef\u80fd\u7f34\u83b7\u654c\u4eba\u7684\u5766\u514b\uff1b\u9009\u62e9\u66f4\u9ad8\u7684\u96be\u5ea6\u53ef\u4ee5\u83b7\u5f97\u66f4\u9ad8\u7684\u6218\u7ee9\uff1b\u6ce8\u610f\u8eb2\u907f\u5730\u96f7\uff0c\u53ef\u4ee5\u7528\u70ae\u706b\u7834\u574f\u5730\u96f7\u3002"
		};

		// 关于
		aboutTexts = new String[] {
				"\u5173\u4e8e",
				"\u793a\u4f8b\u6e38\u620f\u7248\u6743\u6240\u6709&\u4e2d\u56fd\u5730\u533a\u72ec\u5bb6\u53d1\u884c&\u793a\u4f8b\u6e38\u620f\u662f\u793a\u4f8b\u7f51\u65d7\u4e0b\u77e5\u540d\u624b\u673a\u6e38\u620f\u54c1\u724c&\u793a\u4f8b\u7f51(Nasdaq: XMPL)\u662f\u4e2d\u56fd\u624b\u673a\u5a31\u4e50\u5148\u950b\u95e8\u6237\u548c\u4e2d\u56fd\u9886\u5148\u76842.5G \u65e0\u7ebf\u589e\u503c\u670d\u52a1\u63d0\u4f9b\u5546&www.studio.example&000-00000000&service@studio.example", };

		// 暂停
		pauseMenuItems = new String[] {
				"\u7ee7\u7eed\u6218\u6597",
				"\u7ed3\u675f\u6218\u6597",
				"\u8bbe\u7f6e", "\u5e2e\u52a9",
		};

		// "退出","是否进入任务大厅？"
		quitTexts = new String[] {
				"\u9000\u51fa",
				"\u662f\u5426\u8fdb\u5165\u4efb\u52a1\u5927\u5385\uff1f",
		};

		// Vertical cursor over the four pause items.
		pauseCursor = new byte[3];
		setCursor(pauseCursor, pauseMenuItems.length, 1);

		// 计分界面
		statLabels = new String[] {
				"\u4efb\u52a1\u7528\u65f6:",
				"\u751f\u547d\u5956\u52b1:",
				"\u6b7c\u654c\u58eb\u5175:",
				"\u6467\u6bc1\u5766\u514b:",
				"\u6467\u6bc1\u8981\u585e:",
				"\u53cb\u519b\u635f\u5931:",
				"\u5e02\u6c11\u6b7b\u4ea1:",
				"\u7b49\u7ea7:", };

		// "计分", "激活新内容",
		scoreTexts = new String[] {
				"\u8ba1\u5206",
				"\u6fc0\u6d3b\u65b0\u5185\u5bb9", };

		// The score screen starts in its count-up phase with no message shown.
		messageQueue = new Vector();
		countingUp = true;
		messageIndex = 0;

		// All HUD layers start hidden; drawLayers shows each open panel on its first call.
		layerVisible = new boolean[] { false, false, false, false, };

		// 血条面板
		panel0Open = true;
		// Starts at its closed offset, so the open health panel slides in from 80 px away.
		panel0Offset = 80;

		// 小地图
		panel1Open = true;
		panel1Offset = 50;

		// Starts closed; drawHud opens it once energy reaches 100.
		panel3Open = false;
		panel3Offset = 36;

		panel2Open = true;
		panel2Offset = 45;
	}

	/**
	 * Returns the rectangles built for a packed key, or null when that frame has no layout-only
	 * sprites; getLayout(0x10000) is animation 1, state 0, frame 0.
	 */
	public static int[][] getLayout(final int type) {
		return (int[][]) layoutTable.get(String.valueOf(type));
	}

	/**
	 * Walks every frame of frameMap and keeps, for each one, a rectangle per placement whose
	 * sprite has a negative image number.
	 */
	private static void buildLayoutMap() {
		layoutTable = new Hashtable();

		// 缓存只用于布局的图片定义（图像编号 < 0）
		final Hashtable sprites = new Hashtable();
		// Collects the layout-only spriteTable rows, keyed by their index as a string, so frame
		// entries can be checked with a lookup.
		for (int i = 0; i < spriteTable.length; ++i) {
			if (spriteTable[i][0] < 0) {
				sprites.put(String.valueOf(i), spriteTable[i]);
			}
		}

		// With no layout-only sprites no frame can produce a rectangle, so the walk is skipped.
		if (sprites.size() == 0) {
			return;
		}

		for (int id = 0; id < frameMap.length; ++id) {
			for (int state = 0; state < frameMap[id].length; ++state) {
				for (int frame = 0; frame < frameMap[id][state].length; ++frame) {
					Vector rects = new Vector();

					// Each placement is three shorts: sprite index, x offset, y offset from the
					// frame centre.
					int length = frameMap[id][state][frame].length / 3;
					length = length == 0 ? 1 : length;

					for (int i = 0; i < length; ++i) {
						final String spriteId = String
								.valueOf(frameMap[id][state][frame][i * 3]);
						if (sprites.containsKey(spriteId)) {
							final short[] sprite = (short[]) sprites
									.get(spriteId);

							// Layout-only rows carry an extra type column after the image number,
							// so width and height are at indices 4 and 5 instead of 3 and 4.
							final int w = sprite[4];
							final int h = sprite[5];
							final short dx = frameMap[id][state][frame][i * 3 + 1];
							final short dy = frameMap[id][state][frame][i * 3 + 2];

							// 以屏幕中心 (88, 104) 为原点
							final int x = dx - (w >> 1) + 88;
							// The offset marks the sprite's centre, so half the size is taken off.
							// For frame 0x10000, sprite 111 is 100 x 22 at (0, -31), giving x = 0
							// - 50 + 88 = 38 and y = -31 - 11 + 104 = 62.
							final int y = dy - (h >> 1) + 104;

							// The stored rect is {-1, x, y, w, h}; slot 0 keeps the image number,
							// so every rect built here starts with -1.
							rects.addElement(new int[] { sprite[0], x, y, w, h });
						}
					}

					// Frames made only of drawable sprites get no entry, so getLayout returns null
					// for them.
					if (rects.size() != 0) {
						final int[][] pieces = new int[rects.size()][5];
						for (int i = 0; i < pieces.length; ++i) {
							pieces[i] = (int[]) rects.elementAt(i);
						}

						// id<<16 state<<8 frame<<0
						final int key = id << 16 | state << 8 | frame << 0;
						// Keys are strings of the packed int, matching the String.valueOf lookup
						// in getLayout.
						layoutTable.put(String.valueOf(key), pieces);
					}
				}
			}
		}
	}

	private static void drawSpriteGroup(final Graphics g, final int key,
			final int[] rect) {
		// Unpacks the key into 8-bit fields; 0x90002 gives animation 9, state 0, frame 2.
		int id = (key >> 16) & 0xFF;
		int state = (key >> 8) & 0xFF;
		int frame = (key >> 0) & 0xFF;

		// Sprite offsets are measured from the centre of the target rectangle, and rect[0] is not
		// read. For main menu button rect {-1, 38, 62, 100, 22} the origin is (88, 73).
		int originX = rect[1] + (rect[3] >> 1);
		int originY = rect[2] + (rect[4] >> 1);

		short sprite;
		short[] entries = frameMap[id][state][frame];

		int x, y, w, h, xSrc, ySrc, transform;
		// The index moves three shorts per placement; both branches below advance it past the
		// sprite, x and y values.
		for (int i = 0, length = entries.length; i < length;) {
			sprite = entries[i];
			i++;

			// 只用于布局的项不绘制
			if (spriteTable[sprite][0] < 0) {
				// Layout-only placements were turned into rectangles by buildLayoutMap and have no
				// image region, so only their two offsets are skipped.
				i++;
				i++;
				continue;
			}

			// Rows with a sixth column give the transform passed to GameState.drawRegion; shorter
			// rows draw with transform 0.
			if (spriteTable[sprite].length > 5) {
				transform = spriteTable[sprite][5];
			} else {
				transform = 0;
			}

			x = entries[i];
			i++;
			y = entries[i];
			i++;

			// Drawable rows hold image number, source x, source y, width, height, so the region
			// comes straight from columns 1 to 4.
			w = spriteTable[sprite][3];
			h = spriteTable[sprite][4];
			xSrc = spriteTable[sprite][1];
			ySrc = spriteTable[sprite][2];

			// A missing image is only reported; drawRegion is still called with the empty slot.
			// loadImages decides which slots are filled.
			if (images[spriteTable[sprite][0]] == null) {
				System.out.println("UI image=null! subImgID=" + sprite);
				System.out.println("\tid=" + id + "  state=" + state
						+ "  frameID=" + frame);
			}
			// Converts the sprite's centre to its top-left corner, so the region is centred on
			// origin plus offset.
			GameState.drawRegion(g, images[spriteTable[sprite][0]],
					xSrc, ySrc, w, h,
					originX + x - (w >> 1), originY + y - (h >> 1), Graphics.TOP
							| Graphics.LEFT, transform);
		}
	}

	private static void drawLayout(final Graphics g, final int type) {
		// Draws a whole frame centred on the screen centre; callers pass small numbers like 1 or
		// 29 for frames of animation 0 and 0x9000n for HUD frames of animation 9.
		drawSpriteGroup(g, type, clipRect);
	}

	private static int[] resolveAnchor(final int[] rect, final int align) {
		final int[] p = new int[2];

		// Case labels are sums of MIDP Graphics anchor bits (HCENTER 1, VCENTER 2, LEFT 4, RIGHT
		// 8, TOP 16, BOTTOM 32, BASELINE 64); any other value leaves the point at (0, 0).
		switch (align) {
		case 3: // HCENTER | VCENTER
			p[0] = rect[1] + (rect[3] >> 1);
			p[1] = rect[2] + (rect[4] >> 1);
			break;
		case 6: // LEFT | VCENTER
			p[0] = rect[1];
			p[1] = rect[2] + (rect[4] >> 1);
			break;
		case 10: // RIGHT | VCENTER
			p[0] = rect[1] + rect[3];
			p[1] = rect[2] + (rect[4] >> 1);
			break;
		case 17: // HCENTER | TOP
			p[0] = rect[1] + (rect[3] >> 1);
			p[1] = rect[2];
			break;
		case 20: // LEFT | TOP
			p[0] = rect[1];
			p[1] = rect[2];
			break;
		case 24: // RIGHT | TOP
			p[0] = rect[1] + rect[3];
			p[1] = rect[2];
			break;
		case 33: // HCENTER | BOTTOM
			p[0] = rect[1] + (rect[3] >> 1);
			p[1] = rect[2] + rect[4];
			break;
		case 36: // LEFT | BOTTOM
			p[0] = rect[1];
			p[1] = rect[2] + rect[4];
			break;
		case 40: // RIGHT | BOTTOM
			p[0] = rect[1] + rect[3];
			p[1] = rect[2] + rect[4];
			break;
		case 65: // HCENTER | BASELINE
			p[0] = rect[1] + (rect[3] >> 1);
			// For a baseline anchor the point is the rectangle's vertical centre shifted by
			// Layout.baselineOffset.
			p[1] = rect[2] + (rect[4] >> 1) + Layout.baselineOffset;
			break;
		default:
			break;
		}

		return p;
	}

	public static void drawText(final Graphics g, final String text,
			final int[] rect, final int align) {
		// A null text draws nothing, so callers can pass unset cell slots.
		if (text != null) {
			final int[] p = resolveAnchor(rect, align);
			g.drawString(text, p[0], p[1], align);
		}
	}

	/**
	 * Draws text four times in outlineColor, one pixel left, right, up and down, then once in color on
	 * top, giving a one-pixel outline. The Graphics colour stays color afterwards.
	 */
	public static void drawOutlinedText(final Graphics g, final String text,
			final int[] rect, int outlineColor, int color, final int align) {
		// Unlike drawText there is no null check here, so text must be non-null.
		final int[] p = resolveAnchor(rect, align);
		// 描边文本
		g.setColor(outlineColor);
		g.drawString(text, p[0] - 1, p[1], align);
		g.drawString(text, p[0] + 1, p[1], align);
		g.drawString(text, p[0], p[1] - 1, align);
		g.drawString(text, p[0], p[1] + 1, align);
		g.setColor(color);
		g.drawString(text, p[0], p[1], align);
	}

	/**
	 * 绘制换行文本，"&" 处强制换行
	 * 
	 * @param g
	 *            绘图
	 * @param text
	 *            文本信息
	 * @param distance
	 *            文本滚动的纵向偏移
	 * @param rect
	 *            矩形区域参数
	 * @param align
	 *            排列方式
	 * @param outlined
	 *            0 普通文本，其他值为描边文本
	 * @return 最后一行之后的 y 坐标
	 */
	public static final int drawWrappedText(final Graphics g,
			final String text, int distance, final int[] rect,
			final int align, int outlined) {

		// A '&' in the text always starts a new line; other lines break where the next character
		// would exceed the rectangle width.
		final char sign = '&';
		// Extra pixels between lines on top of Layout.lineHeight.
		int lineSpacing = 2;
		String line = null;
		int lineWidth = 0;
		int x = rect[1];
		int y = rect[2];
		int w = rect[3];

		int currentLocation = 0;
		int lastlocation = 0;
		int index = 0;

		// Line start index, running width and pending line carry across iterations, so one pass
		// both measures and draws.
		for (int i = 0; i < text.length(); ++i) {

			// 逐个字符累计宽度
			lineWidth += g.getFont().charWidth(text.charAt(i));

			// The '&' itself is left out of both lines because the next line starts at i + 1.
			if (text.charAt(i) == sign) {// 强制换行
				line = text.substring(index, i);
				index = i + 1;

				lineWidth = 0;
			} else if (lineWidth > w) {// 超宽，输出一行文本

				// The overflowing character is handed back by decrementing i; the loop's ++i then
				// measures it again as the first character of the next line.
				line = text.substring(index, ((--i) + 1));
				lineWidth = 0;

				index = i + 1;
			} else if (i == text.length() - 1) {// 最后一行
				// Checked after the overflow branch, so when the last character overflows it is
				// first handed back and then drawn alone on one more line.
				line = text.substring(index, i + 1);
				lineWidth = 0;
			}

			// Each finished line is drawn at once, clipped to the rectangle, so lines scrolled
			// outside the box stay hidden.
			if (line != null) {
				g.setClip(rect[1], rect[2], rect[3], rect[4]);
				// Only HCENTER | TOP and LEFT | TOP draw; for any other anchor lines are still
				// counted and y still advances.
				switch (align) {
					case Graphics.HCENTER | Graphics.TOP:
					{
						// Centred lines anchor on the rectangle's middle; left-aligned lines keep
						// x at rect[1].
						x = rect[1] + (rect[3] / 2); // 每行绘制的起始点
						currentLocation = y + distance;
						if (outlined == 0) {
							drawText(g, line, new int[] { 0, x,
									currentLocation, 0, 0 }, align);
						} else {
							// Outlined lines are always drawn black on white, whatever colour the
							// caller set.
							drawOutlinedText(g, line,
									new int[] { 0, x, currentLocation, 0,
											0 }, 0, 0xffffff, align);
						}
						break;
					}
					case Graphics.LEFT | Graphics.TOP:
					{
						currentLocation = y + distance;
						if (outlined == 0) {
							drawText(g, line, new int[] { 0, x,
									currentLocation, 0, 0 }, align);
						} else {
							drawOutlinedText(g, line,
									new int[] { 0, x, currentLocation, 0,
											0 }, 0, 0xffffff, align);
						}
						break;
					}
					default:
						break;
				}

				// y advances by line pitch without the scroll distance, so the returned value is
				// where the text ends unscrolled.
				y += Layout.lineHeight + lineSpacing; // 下一行
				lastlocation = y;
				line = null;
				g.setClip(0, 0, 176, 208);
			}
		}
		// Unscrolled y just below the last line, or 0 when the text is empty; callers subtract the
		// box bottom to get how far the text overhangs.
		return lastlocation;
	}

	// 左软键返回 -1，右软键返回 -2
	private static int pollSoftKey() {
		// Left soft key and fire are tested first, so a frame with both soft keys pressed counts
		// as confirm.
		if (KeyInput.isPressed(KeyInput.SOFT_LEFT | KeyInput.FIRE)) {
			return -1;
		} else if (KeyInput.isPressed(KeyInput.SOFT_RIGHT)) {
			return -2;
		}
		return 0;
	}

	public static final void drawTimer(final Graphics g, int time,
			final int[] rect, boolean icon) {

		// 每帧 70 毫秒，换算为秒（不足一秒进一）
		time *= 70;

		// Any leftover part of a second rounds up: 15 frames are 1050 ms, shown as 2 seconds.
		int seconds = time / 1000
				+ (time % 1000 > 0 ? 1 : 0);

		// Minutes and seconds are padded to two digits; 125 seconds give "02:05", and minutes past
		// 99 grow to three digits.
		int part = seconds / 60;
		String minutesText = (part < 10 ? "0" : "") + part;

		part = seconds % 60;
		String secondsText = (part < 10 ? "0" : "") + part;

		// The leading space is skipped by drawNumber but shifts the outlined text, which is
		// centred on the whole string.
		if (icon) {
			// The icon digits come from images[20], which only loadImages(1) fills.
			drawNumber(
					g,
					images[20],
					" " + minutesText + ":" + secondsText, rect, 4, 0);
		} else {
			drawOutlinedText(g, " " + minutesText + ":" + secondsText, rect, 0, 0x40F900,
					Graphics.HCENTER | Graphics.TOP);
		}

	}

	/**
	 * 用数字图片（0~9 及冒号，共 11 格）从右向左绘制文本
	 */
	public static void drawNumber(Graphics g, Image image, String text,
			int[] rect, int align, int distance) {

		// 一格宽度
		int w = image.getWidth() / 11;
		// The strip holds eleven cells, digits 0 to 9 then a colon, each w pixels wide.
		int h = image.getHeight();
		int x = 0;
		int y = 0;

		// Every case puts x at the rectangle's right edge, or 5 px past it for case 5; cases 0 and
		// 4 give the same position, and unknown values leave x and y at 0.
		switch (align) {
			case 0:
				x = rect[1] + rect[3];
				y = rect[2];
				break;
			case 1:
				x = rect[1] + rect[3];
				y = rect[2] + rect[4] - h;
				break;
			case 2:
				x = rect[1] + rect[3];
				y = rect[2] + 5;
				break;
			case 4:
				x = rect[1] + rect[3];
				y = rect[2];
				break;
			case 5:
				x = rect[1] + rect[3] + 5;
				y = rect[2] + 5;
				break;
			default:
				break;
		}

		// Characters are placed from the right, so the last character ends at x and each earlier
		// one sits one cell plus distance further left.
		for (int i = text.length() - 1; i >= 0; i--) {
			int t;
			// Spaces draw nothing but still take a cell, because the position comes from the
			// character index.
			switch (text.charAt(i)) {
				case ' ':
					continue;
				case ':':
					t = 10;
					break;
				default:
					t = text.charAt(i) - '0';
					break;
			}

			// For "12" with w = 8 and distance 0, '2' lands at x - 8 and '1' at x - 16.
			int startX = x - (text.length() - i) * (w + distance);

			g.setClip(startX, y, w, h);
			// The clip shows one cell, and the strip is shifted left by t cells so glyph t falls
			// in it; '7' draws the strip at startX - 56 when w is 8.
			g.drawImage(image, startX - t * w, y, Graphics.LEFT | Graphics.TOP);
		}

		// The clip is reset to the full screen so later drawing is not cut to the last cell.
		g.setClip(0, 0, 176, 208);
	}

	public static void setHost(final Player player) {
		host = player;
	}

	/**
	 * 每帧游戏更新
	 */
	public static void advanceFrame() {
		// A pushScreen inside the update zeroes frameCount, and the increment below then leaves it
		// at 1.
		dispatchUpdate(curScreen);
		++frameCount;
	}

	/**
	 * 每帧重绘界面屏幕
	 */
	public static void drawScreenStack(final Graphics g) {
		// The whole screen is cleared to black before the stack is drawn, so nothing from the
		// previous frame remains.
		g.setColor(0);
		g.fillRect(0, 0, 176, 208);
		// Screens lower in the stack draw first and are covered by the ones above.
		for (int i = 0; i <= stackTop; ++i) {
			dispatchDraw(g, screenStack[i]);
		}
	}

	/**
	 * 进入界面；界面已在栈中时退回到该界面
	 */
	public static void pushScreen(int screen) {
		// Each entry, new or returned to, restarts scrolling text and frame-based animation.
		scrollOffset = 0;
		frameCount = 0;

		boolean found = false;
		// If the screen is already on the stack, everything above it is dropped: with stack [0,
		// 4], pushScreen(0) leaves [0] and prevScreen -1.
		for (int i = 0; i <= stackTop; ++i) {
			if (screenStack[i] == screen) {
				found = true;
				stackTop = i;
				curScreen = screenStack[stackTop];
				prevScreen = stackTop > 0 ? screenStack[stackTop - 1] : -1;
				break;
			}
		}

		// A new screen goes on top, and the screen it covers becomes prevScreen.
		if (!found) {
			prevScreen = curScreen;
			curScreen = screen;
			screenStack[++stackTop] = curScreen;
		}

		// The enter hook runs after the stack and prevScreen are updated, so prepareSettings can
		// read where it was entered from.
		dispatchEnter(curScreen);
	}

	/**
	 * 弹出当前界面，展现其父界面
	 */
	public static void popScreen() {

		// No exit hook runs and scrollOffset and frameCount keep their values.
		--stackTop;
		if (stackTop >= 0) {
			curScreen = screenStack[stackTop];
			prevScreen = stackTop > 0 ? screenStack[stackTop - 1] : -1;
		} else {
			// Popping the last screen leaves curScreen -1 and prevScreen unchanged, so a
			// pushScreen right after records prevScreen -1.
			curScreen = -1;
			if (stackTop < -1) {
				stackTop = -1;
			}
		}
	}

	/**
	 * The main menu needs no preparation on entry.
	 */
	private static final void noOpInit() {
	}

	private static final void updateMainMenu() {
		// Popups are checked in a fixed order and each one returns early, so the menu cursor does
		// not move while any popup is open.
		if (noSaveWarning) {
			if (KeyInput.isPressed(KeyInput.SOFT_LEFT | KeyInput.FIRE)) {
				noSaveWarning = false;
			} else if (KeyInput.isPressed(KeyInput.SOFT_RIGHT)) {
				noSaveWarning = false;
			}
			return;
		}

		if (confirmNewGame) {
			if (KeyInput.isPressed(KeyInput.SOFT_LEFT | KeyInput.FIRE)) {
				// The saved game is deleted before the data reset, so confirming a new game leaves
				// no record behind.
				GameState.deleteRecord(GameState.GAME_RECORD);
				GameState.resetGameData();
				resetProgress();
				popScreen();
				newChapterFlag = false;
				// Runs after resetProgress, which rebuilds the chapter pagers with 0 items; this
				// step gives them their level counts.
				resetPagers();
				pushScreen(1);
				confirmNewGame = false;
			} else if (KeyInput.isPressed(KeyInput.SOFT_RIGHT)) {
				confirmNewGame = false;
			}
			return;
		}

		// 关闭游戏
		if (confirmExit) {
			// The menu is popped before GameState.exitGame, leaving an empty stack.
			if (KeyInput.isPressed(KeyInput.SOFT_LEFT | KeyInput.FIRE)) {
				popScreen();
				GameState.exitGame();
			} else if (KeyInput.isPressed(KeyInput.SOFT_RIGHT)) {
				confirmExit = false;
			}

			return;
		}

		// pollMenuInput also moves the cursor with UP and DOWN; only a confirm is acted on here,
		// and the right soft key does nothing on the main menu.
		switch (pollMenuInput(menuCursor)) {
			case -1: // 选择选项
				switch (menuCursor[0]) {
					case 0: // 新游戏
					{
						// 已有存档时先确认
						if (GameState.getRecordFlags()[0]) {
							// An existing record is not touched until the player confirms the
							// popup.
							confirmNewGame = true;
						} else {
							GameState.resetGameData();
							resetProgress();
							popScreen();
							newChapterFlag = false;
							resetPagers();
							pushScreen(1);
						}
						break;
					}
					case 1: // 继续
					{
						// Continue loads the saved record, then resets the menu pagers the same
						// way a new game does.
						if (GameState.getRecordFlags()[0]) {
							GameState.loadRecord(GameState.GAME_RECORD, 1);
							resetProgress();
							popScreen();
							newChapterFlag = false;
							resetPagers();
							pushScreen(1);
							break;
						}
						// 提示，没有存储文件
						noSaveWarning = true;
						// Continue without a record only raises the warning popup; the stack stays
						// as it is.
						break;
					}
					case 2: // 设置
					{
						// Settings and help are pushed on top of the menu, so prevScreen is 0
						// there and their back keys return to it.
						pushScreen(4);
						break;
					}
					case 3: // 帮助
					{
						pushScreen(5);
						break;
					}
					case 4: // 关于
					{
						// About replaces the menu instead, so the stack holds only screen 6 and
						// updateAbout pushes 0 again on back.
						popScreen();
						pushScreen(6);
						break;
					}
					case 5: // 退出
					{
						confirmExit = true;
						break;
					}
					default:
						break;
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 显示主菜单(主界面)
	 */
	private static final void drawMainMenu(final Graphics g) {
		// Layout 0x10000: rects[0..5] are the six 100 x 22 button frames, rects[6..11] their text
		// slots, rects[12] and rects[13] the soft-key label slots. The loop count 6 must match
		// mainMenuItems.length.
		final int[][] rects = getLayout(0x10000);

		// Background frame 0 is drawn first so the buttons sit on top of it.
		drawLayout(g, 0);

		// Every button is drawn plain with white text; the selected one is redrawn below.
		for (byte i = 0; i < 6; i++) {
			drawSpriteGroup(g, 2, rects[i]);
			g.setColor(0xffffff);
			drawText(g, mainMenuItems[i], rects[i + 6], Graphics.TOP
					| Graphics.HCENTER);
		}

		// 突出显示选定选项
		drawSpriteGroup(g, 3, rects[menuCursor[0]]);
		// The selected button is covered by group 3 and its text redrawn green over the white text
		// drawn in the loop.
		g.setColor(0x40F900);
		drawText(g, mainMenuItems[menuCursor[0]], rects[6 + menuCursor[0]],
				Graphics.TOP | Graphics.HCENTER);

		int[][] r;

		// Layout 0x80002 is the shared popup: r[0] box, r[1] title, r[2] body, r[3] and r[4] the
		// two buttons.
		if (confirmNewGame) {
			r = getLayout(0x80002);

			drawSpriteGroup(g, 29, r[0]);

			// 确定
			drawSpriteGroup(g, 4, r[3]);
			drawOutlinedText(g, okCancelTexts[0], r[3], 0, 0xA29D77,
					Graphics.TOP | Graphics.HCENTER);
			// 取消
			drawSpriteGroup(g, 4, r[4]);
			drawOutlinedText(g, okCancelTexts[1], r[4], 0, 0xA29D77,
					Graphics.TOP | Graphics.HCENTER);
			// 警告
			g.setColor(0xFF0000);
			drawText(g, warningTexts[0], r[1], Graphics.TOP
					| Graphics.HCENTER);
			// 提示文本
			g.setColor(0x40F900);
			drawWrappedText(g, warningTexts[1], 0, r[2], Graphics.TOP
					| Graphics.LEFT, 0);

		} else if (confirmExit) {
			r = getLayout(0x80002);

			drawSpriteGroup(g, 29, r[0]);
			drawSpriteGroup(g, 4, r[3]);
			drawOutlinedText(g, okCancelTexts[0], r[3], 0, 0xA29D77,
					Graphics.TOP | Graphics.HCENTER);
			drawSpriteGroup(g, 4, r[4]);
			drawOutlinedText(g, okCancelTexts[1], r[4], 0, 0xA29D77,
					Graphics.TOP | Graphics.HCENTER);
			g.setColor(0xFF0000);
			drawText(g, exitTexts[0], r[1], Graphics.TOP | Graphics.HCENTER);
			g.setColor(0x40F900);
			drawText(g, exitTexts[1], r[2], Graphics.TOP | Graphics.HCENTER);

		} else if (noSaveWarning) {
			r = getLayout(0x80002);

			drawSpriteGroup(g, 29, r[0]);
			// 确定
			drawSpriteGroup(g, 4, r[3]);
			drawOutlinedText(g, okBackTexts[0], r[3], 0, 0xA29D77,
					Graphics.TOP | Graphics.HCENTER);
			// 返回
			drawSpriteGroup(g, 4, r[4]);
			drawOutlinedText(g, okBackTexts[1], r[4], 0, 0xA29D77,
					Graphics.TOP | Graphics.HCENTER);
			// 警告
			g.setColor(0xFF0000);
			drawText(g, warningTexts[0], r[1], Graphics.TOP
					| Graphics.HCENTER);
			// 没有存储游戏进度
			g.setColor(0x40F900);
			drawText(g, warningTexts[2], r[2], Graphics.TOP
					| Graphics.HCENTER);
		}

	}

	public static int getStarRating(int chapterIdx, int levelIdx) {
		// Takes the chapter row and the position within it; -1 means no rating yet.
		return starRatings[chapterIdx][levelIdx];
	}

	public static int getStarRatingById(int levelId) {
		// levelId must appear in levelIds.
		int[] t = findLevelSlot(levelId);
		// findLevelSlot returns null for an id not in levelIds, which makes this line throw.
		return getStarRating(t[0], t[1]);
	}

	public static int getLevelId(int chapterIdx, int levelIdx) {
		return levelIds[chapterIdx][levelIdx];
	}

	/**
	 * @return {章编号, 关卡编号}，找不到时为 null
	 */
	public static int[] findLevelSlot(int levelId) {
		// Searches row by row and returns the first match: id 4 gives {1, 1}, id 12 gives {4, 0},
		// id 20 gives null.
		for (int i = 0; i < levelIds.length; ++i) {
			for (int j = 0; j < levelIds[i].length; ++j) {
				if (levelIds[i][j] == levelId) {
					return new int[] { i, j };
				}
			}
		}
		return null;
	}

	/**
	 * The first id is always open. Any other id opens once it, or the id before it, has a rating.
	 * The id - 1 lookup relies on ids being consecutive across rows, as levelIds is. Example: a
	 * rating at id 2 opens id 3, the first entry of row 1.
	 */
	public static boolean isLevelUnlocked(int levelId) {
		// Level id 0 is open even with no ratings at all.
		if (levelId == levelIds[0][0]) {
			return true;
		}

		// Ids past 0 always have an id - 1 in levelIds, so the second lookup below has a slot.
		int s = getStarRatingById(levelId);
		if (s > -1) {
			return true;
		}

		// 上一关已取得星级时，本关也可进入
		if (getStarRatingById(levelId - 1) > -1 && s == -1) {
			// Reached when this level is unrated but the one before it has a rating, so finishing
			// a level opens the next.
			return true;
		}

		return false;
	}

	private static final void resetProgress() {
		// 重置章编号
		chapterCursor = new byte[3];
		// Chapter selection goes back to the first chapter.
		setCursor(chapterCursor, chapterTitles.length, 0);

		// 重置关卡编号
		chapterProgress = new byte[chapterTitles.length][];
		// Pagers are rebuilt empty; resetPagers must follow before the chapter list can show rows.
		for (int i = 0; i < chapterTitles.length; i++) {
			chapterProgress[i] = new byte[7];
			initPager(chapterProgress[i], 0, 4, (byte) -1, (byte) 2);
		}

		// 重置坦克编号
		tankCursor = new byte[itemIds.length];
		initPager(tankCursor, 0, 4, (byte) -1, (byte) 2);
	}

	private static final void initChapterScroll() {
		// Story text on chapter select starts at the y of layout 0x40000's rect 5.
		scrollOffset = getLayout(0x40000)[5][2];
	}

	private static final void advanceChapter() {
		// Cleared first so the fade only plays when this call moves to a new chapter.
		newChapterFlag = false;

		// Level 11 is the last with a name; its score leads to the ending instead of this call.
		if (GameState.currentLevel < 12) {
			int[] p0 = findLevelSlot(GameState.currentLevel);
			int[] p1 = findLevelSlot(GameState.currentLevel + 1);
			// A different row means a new chapter: after level 2, slots {0, 2} and {1, 0} differ,
			// so chapter 1 is selected with its row 0.
			if (p0[0] != p1[0]) { // 跳到下一章
				newChapterFlag = true;
				chapterCursor[0] = (byte) p1[0];
				// Only the row within the page is reset; the page slot keeps its value.
				chapterProgress[chapterCursor[0]][0] = 0;
			} else {
				// 同一章跳到下一关
				byte[] pager = chapterProgress[chapterCursor[0]];
				// Inside one chapter the current chapter's selection steps down one row, as DOWN
				// would in navigatePager, wrapping from the last row to the first.
				if (pager[2] > 0) {
					++pager[0];
					if (pager[0] > pageSize(pager) - 1) {
						pager[0] = 0;
						++pager[1];
						if (pager[1] > pager[2] - 1) {
							pager[1] = 0;
						}
					}
				}
			}
		}
	}

	private static final void resetPagers() {
		// Each chapter list gets one row per levelNames entry; three entries with page size 4 give
		// one page of three rows.
		setPagerItems(chapterProgress[0], levelNames[0].length);
		// Chapters 0 to 3 each get three rows, one page of size 4 with 3 on the last page.
		setPagerItems(chapterProgress[1], levelNames[1].length);
		setPagerItems(chapterProgress[2], levelNames[2].length);
		setPagerItems(chapterProgress[3], levelNames[3].length);
	}

	/** 初始化分页游标 */
	private static void initPager(byte[] pager, int items, int pageLen,
			byte labelIdx, byte tagIdx) {
		// Pager layout: 0 row in page, 1 page, 2 page count, 3 page length, 4 rows on the last
		// page, 5 header label index, 6 extra tag.
		pager[0] = 0;
		pager[1] = 0;
		// Page count rounds up: 16 items at 4 per page give 4 pages, 3 items give 1.
		byte pageCount = (byte) (items / pageLen);
		if (items % pageLen != 0) {
			pageCount++;
		}
		pager[2] = pageCount;
		pager[3] = (byte) pageLen;
		// 3 items give a last page of 3; 16 give 0 here, corrected to 4 below; 0 items stay at 0.
		byte lastPageSize = (byte) (items % pageLen);
		if (items != 0 && items % pageLen == 0) {
			lastPageSize = pager[3];
		}
		pager[4] = lastPageSize;
		pager[5] = labelIdx;
		pager[6] = tagIdx;
	}

	/** 更新分页游标的项目数量 */
	private static void setPagerItems(byte[] pager, int items) {
		// An empty list zeroes selection and counts but keeps the page length and labels for later
		// refills.
		if (items == 0) {
			pager[0] = 0; // 当前页中的编号
			pager[1] = 0; // 当前页编号
			pager[2] = 0; // 总页数
			pager[4] = 0; // 末尾页尺寸
			return;
		}

		// The old page count is kept to detect a shrink after the new count is written.
		byte oldPageCount = pager[2];

		// 游标位于末页最后一项而项目减少时，游标前移
		if (pager[1] == pager[2] - 1 && items < (pager[2] - 1) * pager[3] + pager[4]
				&& pager[0] == pager[4] - 1) {
			// With the selection on the last row of the last page and fewer items, it moves up one
			// row. From 3 items with row 2 selected, going to 2 items selects row 1; row -1 wraps
			// to the previous page's last row.
			--pager[0];
			pager[0] = pager[0] < 0 ? (byte) (pager[3] - 1) : pager[0];
		}

		byte pageCount = (byte) (items / pager[3]);
		if (items % pager[3] != 0) {
			++pageCount;
		}
		pager[2] = pageCount;

		// 页数减少时当前页前移
		if (pageCount < oldPageCount
				&& items < (oldPageCount - 1) * pager[3] + pager[4]) {
			// Going from 5 items on 2 pages with page 1 row 0 selected to 4 items moves to page 0;
			// with the step above, the selection lands on item 3.
			--pager[1];
			pager[1] = pager[1] < 0 ? 0 : pager[1];
		}

		// 末尾页条目数
		byte lastPageSize = (byte) (items % pager[3]);
		// A full last page holds page-length rows, not 0.
		if (items % pager[3] == 0) {
			lastPageSize = pager[3];
		}
		pager[4] = lastPageSize;

		// 选中条目超出范围时重置
		if (pagerIndex(pager) > (pager[2] - 1) * pager[3] + pager[4]) {
			// If the selection still lies past the new item count, the pager is rebuilt with the
			// same page length and labels, which returns it to the first row.
			initPager(pager, items, pager[3], pager[5], pager[6]);
		}
	}

	/**
	 * 上下键移动分页游标
	 * 
	 * @return 左软键 -1，右软键 -2，否则 0
	 */
	private static int navigatePager(byte[] pager) {

		// Arrows are tested first and the soft keys only in the final else branches, so a frame
		// with an arrow press never reports a confirm or back.
		if (KeyInput.isPressed(KeyInput.DOWN)) {

			// With no pages, arrows do nothing and nothing is reported.
			if (pager[2] <= 0) {
				return 0;
			}

			// With 7 items at 4 per page, DOWN from item 3 goes to page 1 row 0, and DOWN from
			// item 6 wraps to page 0 row 0.
			++pager[0];
			if (pager[0] > pageSize(pager) - 1) {
				pager[0] = 0;

				++pager[1];
				if (pager[1] > pager[2] - 1) {
					pager[1] = 0;
				}
			}
		} else if (KeyInput.isPressed(KeyInput.UP)) {

			if (pager[2] <= 0) {
				return 0;
			}

			// UP from a page's first row moves to the previous page's last full row.
			--pager[0];
			if (pager[0] < 0) {
				--pager[1];
				// UP from the very first item wraps to the last row of the last page, using the
				// last-page size.
				if (pager[1] < 0) { // 从尾开始
					pager[1] = (byte) (pager[2] - 1);
					pager[0] = (byte) (pager[4] - 1);
				} else {
					pager[0] = (byte) (pager[3] - 1);
				}
			}
		} else
			if (KeyInput.isPressed(KeyInput.SOFT_LEFT | KeyInput.FIRE)) {
				return -1;
			}
			else if (KeyInput.isPressed(KeyInput.SOFT_RIGHT)) {
				return -2;
			}

		return 0;
	}

	private static byte pageSize(byte[] pager) {
		// Only the last page can be shorter than the page length.
		return pager[1] == pager[2] - 1 ? pager[4] : pager[3];
	}

	private static byte pagerIndex(byte[] pager) {
		// Absolute item index, page * length + row, cast to byte.
		return (byte) (pager[1] * pager[3] + pager[0]);
	}

	/** 设置菜单游标：{当前项, 项数, 方向(0 左右，1 上下)} */
	private static void setCursor(byte[] cursor, int count, int orientation) {
		// Selection starts at the first item; orientation 0 means LEFT and RIGHT, 1 means UP and
		// DOWN.
		cursor[0] = 0;
		cursor[1] = (byte) count;
		cursor[2] = (byte) orientation;
	}

	/**
	 * 移动菜单游标
	 * 
	 * @return 左软键 -1，右软键 -2，否则 0
	 */
	private static int pollMenuInput(byte[] cursor) {
		int result = 0;
		// Previous with LEFT or UP, depending on orientation; moving before item 0 wraps to the
		// last: with 6 items, 0 goes to 5.
		if (cursor[2] == 0 && KeyInput.isPressed(KeyInput.LEFT) || cursor[2] == 1
				&& KeyInput.isPressed(KeyInput.UP)) {
			cursor[0] = --cursor[0] < 0 ? (byte) (cursor[1] - 1) : cursor[0];
		}
		if (cursor[2] == 0 && KeyInput.isPressed(KeyInput.RIGHT) || cursor[2] == 1
				&& KeyInput.isPressed(KeyInput.DOWN)) {
			// Next with RIGHT or DOWN; moving past the last item wraps to 0.
			cursor[0] = ++cursor[0] > cursor[1] - 1 ? 0 : cursor[0];
		}
		// Unlike navigatePager, soft keys are read even in a frame where the cursor moved.
		if (KeyInput.isPressed(KeyInput.SOFT_LEFT | KeyInput.FIRE)) {
			result = -1;
		} else if (KeyInput.isPressed(KeyInput.SOFT_RIGHT)) {
			result = -2;
		}
		return result;
	}

	private static void drawPagedList(Graphics g, byte[] pager, int[] rect) {
		// The caller's colour is restored at the end, since rows change it.
		int color = g.getColor();

		// List content sits 2 px inside the given rectangle on every side.
		rectBuf[0] = rect[0];
		rectBuf[1] = rect[1] + 2;
		rectBuf[2] = rect[2] + 2;
		rectBuf[3] = rect[3] - 4;
		rectBuf[4] = rect[4] - 4;

		// 打印标签
		if (pager[5] >= 0) {
			// The header row takes one line height off the top of the list area even when
			// attrLabels is null.
			if (attrLabels != null) {
				String[] labels = attrLabels[pager[5]];
				labelRect[0] = rectBuf[0];
				labelRect[1] = rectBuf[1];
				labelRect[2] = rectBuf[2];
				labelRect[3] = rectBuf[3] - 8 - 3;
				labelRect[4] = rectBuf[4];

				g.setColor(0xFFFFFF);
				drawText(g, labels[0], labelRect, Graphics.TOP | Graphics.LEFT);
				drawText(g, labels[1], labelRect, Graphics.TOP
						| Graphics.RIGHT);
				// The third label sits left of the second, moved in by its own width plus one
				// character or by labelWidth, whichever is larger.
				labelRect[3] -= (Layout.font.stringWidth(labels[2]) > labelWidth ? Layout.font
								.stringWidth(labels[2])
								+ Layout.charWidth
								: labelWidth);
				drawText(g, labels[2], labelRect, Graphics.TOP
						| Graphics.RIGHT);
			}

			rectBuf[2] += Layout.lineHeight;
			rectBuf[4] -= Layout.lineHeight;
		}

		// An empty pager shows a single placeholder word in white instead of rows.
		if (pager[2] <= 0) {
			// 无页面
			g.setColor(0xFFFFFF);
			drawText(g, "\u7a7a", rectBuf, Graphics.HCENTER | Graphics.BASELINE);
		} else {
			// Rows are one line tall and 11 px narrower than the list area.
			cellRect[1] = rectBuf[1]; // x
			cellRect[2] = rectBuf[2]; // y
			cellRect[3] = rectBuf[3] - 8 - 3; // w
			cellRect[4] = Layout.lineHeight; // h

			// Only the current page's rows are drawn: page 1 with length 4 and 3 rows on it draws
			// items 4 to 6.
			int begin = pager[1] * pager[3];
			int end = begin + pageSize(pager) - 1;

			/** subRow 页中绘制的单元格索引 */
			for (int i = begin, subRow = 0; i <= end; i++, subRow++) {
				// A row is selected when its position on the page equals the pager's row slot.
				drawCell(g, pager, cellRect, i, pager[0] == subRow);
				cellRect[2] += Layout.lineHeight;
			}
		}
		g.setColor(color);
	}

	/** 绘制分页滚动条滑块 */
	private static final void drawPageMarker(Graphics g, int sprite, int[] rect,
			byte[] pager, int d) {
		// The marker track is the d pixels at the right edge of the rectangle.
		int x = rect[1] + rect[3] - d;
		int y = rect[2];
		int h = rect[4];

		// 总条目数
		int items = pager[2] <= 0 ? 1 : (pager[2] - 1) * pager[3] + pager[4];

		// These track values are overwritten below before the sprite group is drawn.
		textRect[1] = x;
		textRect[2] = y;
		textRect[3] = d;
		textRect[4] = h;

		// 滑块高度
		int sliderHeight = (rect[4] - 2) / items;

		// 每项移动距离
		int pitch = items > 1 ? (rect[4] - 2 - sliderHeight)
				/ (items - 1) : sliderHeight;

		// The slider sits 2 px in from the track's left and 1 px below its top, within a 2 px
		// vertical margin.
		x += 2;
		y += 1;
		// Slider height and step divide the track by the item count: track 60, 3 items give height
		// 58 / 3 = 19, step (58 - 19) / 2 = 19, so item 2 is 38 px down.
		int desY = pagerIndex(pager) * pitch;

		int d2 = d - 2;
		textRect[1] = x;
		textRect[2] = y;
		textRect[3] = d2 - 2;
		// An empty pager counts as one item and shows a 10 px slider at the top.
		if (pager[2] <= 0) {
			textRect[3] = d2 - 2;
			textRect[4] = 10;
		} else {
			textRect[2] += desY;
			textRect[4] = sliderHeight;
		}
		// The sprite group is centred on the computed slider rectangle.
		drawSpriteGroup(g, sprite, textRect);

	}

	private static final void drawCell(Graphics g, byte[] pager, int[] rect,
			int index, boolean selected) {

		// Both text slots are cleared so a row for another pager draws nothing but its background.
		cellFlag = false;

		for (int i = cellText.length - 1; i >= 0; --i) {
			cellText[i] = null;
		}

		// The row index is looked up in the current chapter's levelIds row, so the colour and stars
		// follow chapterCursor.
		byte chapterIndex = chapterCursor[0];
		// The row index is the level's position within the chapter, turned into a level id for the
		// lock check.
		int levelId = getLevelId(chapterIndex, index);

		// 选中单元格画底色
		if (selected) {
			// A selected row gets a rounded background 5 px wider than the row; its text is green
			// when the level is open and grey when locked.
			if (isLevelUnlocked(levelId)) {
				g.setColor(0x1D4D5B);
				g.fillRoundRect(rect[1], rect[2], rect[3] + 5, rect[4], 8, 8);
				g.setColor(0x40F900);

			} else {
				g.setColor(0x1D4D5B);
				g.fillRoundRect(rect[1], rect[2], rect[3] + 5, rect[4], 8, 8);
				g.setColor(0x888888);
			}
		} else {

			if (isLevelUnlocked(levelId)) {
				g.setColor(0xffffff);
			} else {
				g.setColor(0x888888);
			}
		}

		// The body runs at most once, and only when the pager drawn is the current chapter's own.
		for (int i = 0; i < chapterProgress[chapterIndex].length; ++i) {
			if (pager != chapterProgress[chapterIndex]) {
				continue;
			}

			// The name and its star count fill the left and right of the same row.
			cellText[0] = levelNames[chapterIndex][index];

			// Text before the first space is dropped; without a space indexOf gives -1, so the
			// whole name is kept.
			cellText[0] = cellText[0].substring(cellText[0].indexOf(' ') + 1);

			// 未获得星级
			if (starRatings[chapterCursor[0]][index] < 0) {
				// An unrated level shows 0 stars rather than -1.
				cellText[1] = "0 \u661f";
			}
			else {
				cellText[1] = starRatings[chapterIndex][index] + " \u661f";
			}
			break;
		}

		// Only slots that were filled are drawn; slot 2 would draw right-aligned, one label width
		// in from the edge.
		if (cellText[0] != null) {
			drawText(g, cellText[0], rect, Graphics.TOP | Graphics.LEFT);
		}

		if (cellText[1] != null) {
			drawText(g, cellText[1], rect, Graphics.TOP | Graphics.RIGHT);
		}

		if (cellText[2] != null) {
			labelRect[0] = rect[0];
			labelRect[1] = rect[1];
			labelRect[2] = rect[2];
			labelRect[3] = rect[3] - labelWidth;
			labelRect[4] = rect[4];
			drawText(g, cellText[2], labelRect, Graphics.TOP | Graphics.RIGHT);
		}
	}

	public static void drawLayers(Graphics g, int damage) {
		// 血条面板
		if (panel0Open) {
			// A panel becomes visible the moment it opens, so it first appears at its full offset
			// and slides in.
			layerVisible[0] = true;

			// Each call moves an open panel 3 px closer; from 80 it takes 27 calls, 80 down to -1
			// then clamped to 0.
			if (panel0Offset > 0) {
				panel0Offset -= 3;

				if (panel0Offset < 0) {
					panel0Offset = 0;
				}
			}

		}
		else if (panel0Offset < 80) {
			// A closing panel moves 3 px further per call; from 0, 27 calls reach 81, which hides
			// the health panel.
			panel0Offset += 3;

			if (panel0Offset >= 80) {
				layerVisible[0] = false;
			}
		}

		// 小地图
		if (panel1Open) {
			layerVisible[1] = true;

			if (panel1Offset > 0) {
				panel1Offset -= 3;

				if (panel1Offset < 0) {
					panel1Offset = 0;
				}
			}

		}
		else if (panel1Offset < 50) {
			panel1Offset += 3;

			if (panel1Offset >= 50) {
				layerVisible[1] = false;
			}
		}

		if (panel3Open) {
			layerVisible[3] = true;

			if (panel3Offset > 0) {
				panel3Offset -= 3;

				if (panel3Offset < 0) {
					panel3Offset = 0;
				}
			}

		}
		else if (panel3Offset < 36) {
			panel3Offset += 3;

			if (panel3Offset >= 36) {
				layerVisible[3] = false;
			}
		}

		if (panel2Open) {
			layerVisible[2] = true;

			if (panel2Offset > 0) {
				panel2Offset -= 3;

				if (panel2Offset < 0) {
					panel2Offset = 0;
				}
			}

		}
		else if (panel2Offset < 45) {
			panel2Offset += 3;

			if (panel2Offset >= 45) {
				layerVisible[2] = false;
			}
		}

		// Layers are drawn with the Graphics origin shifted by their offsets and shifted back
		// afterwards, so later drawing is not moved.
		if (layerVisible[1]) {
			// The minimap slides towards the upper right as its offset grows.
			g.translate(panel1Offset, -panel1Offset);
			drawMapMarkers(g);
			g.translate(-panel1Offset, panel1Offset);
		}

		// The overlay slides out to the left.
		if (layerVisible[3]) {
			g.translate(-panel3Offset, 0);
			drawOverlay(g);
			g.translate(panel3Offset, 0);
		}

		// Merit and timer slide out to the right.
		if (layerVisible[2]) {
			g.translate(panel2Offset, 0);
			drawScoreOverlay(g);
			// The timer needs a battle view in GameState.currentView.
			if (GameState.currentView != null
					&& GameState.currentView.timerVisible) {
				// The timer draws only when a battle view exists and asks for it.
				drawTimerOverlay(g);
			}
			g.translate(-panel2Offset, 0);
		}

		// The health panel is drawn last, on top of the others, and slides towards the upper left.
		if (layerVisible[0]) {
			g.translate(-panel0Offset, -panel0Offset);
			drawHud(g);
			g.translate(panel0Offset, panel0Offset);
		}
	}

	// 绘制血量、装甲与能量条
	public static final void drawHud(final Graphics g) {
		// Rects 0, 1 and 2 of layout 0x90000 hold the health, armour and energy bars.
		int[][] rects = getLayout(0x90000);

		drawLayout(g, 0x90000);

		// 血量，低血量时闪动
		int length = GameState.player.stats[0] * 56
				/ GameState.player.stats[1];
		// The bar image is cut to a clip whose width is the filled length; health 30 of 120 gives
		// 30 * 56 / 120 = 14 px. stats[1] must be non-zero.
		g.setClip(rects[0][1], rects[0][2], length, rects[0][4]);
		// At 15 px or less the bar swaps between two images on odd and even elapsedTime, so 14 px
		// flashes.
		if (length <= 15) {
			if (GameState.elapsedTime % 2 == 0) {
				g.drawImage(images[16], rects[0][1], rects[0][2],
						Graphics.LEFT | Graphics.TOP);
			} else {
				g.drawImage(images[15], rects[0][1], rects[0][2],
						Graphics.LEFT | Graphics.TOP);
			}
		} else {
			g.drawImage(images[15], rects[0][1], rects[0][2],
					Graphics.LEFT | Graphics.TOP);
		}
		g.setClip(0, 0, 176, 208);

		// 装甲
		length = GameState.player.armor * 43 / GameState.player.stats[8];
		// Armour uses a 43 px bar scaled by stats[8], which must be non-zero; anchor 0 acts as TOP
		// | LEFT in MIDP.
		g.setClip(rects[1][1], rects[1][2], length, rects[1][4]);
		g.drawImage(images[17], rects[1][1], rects[1][2], 0);
		g.setClip(0, 0, 176, 208);

		// 能量
		length = Player.energy * 43 / 100;
		// Energy is a 0 to 100 value, so 50 fills 50 * 43 / 100 = 21 px.
		g.setClip(rects[2][1], rects[2][2], length, rects[2][4]);
		g.drawImage(images[18], rects[2][1], rects[2][2], 0);

		// 充满能量
		if (Player.energy == 100) {
			// Full energy opens the overlay panel and anything less closes it, every time the HUD
			// is drawn.
			panel3Open = true;
		} else if (Player.energy < 100) {
			panel3Open = false;
		}
		// The clip is reset so the last bar's clip does not cut later drawing.
		g.setClip(0, 0, 176, 208);
	}

	private static void drawOverlay(final Graphics g) {
		drawLayout(g, 0x90001);
	}

	// 绘制小地图
	private static void drawMapMarkers(Graphics g) {

		// 闪烁圈半径
		int ringRadius = GameState.elapsedTime % 3;
		// The map rectangle is rect 0 of layout 0x90002; unit positions are scaled into it.
		int[] mapRect = getLayout(0x90002)[0];

		Unit unit = null;
		// The ring radius starts from elapsedTime % 3 and grows with each alerted unit drawn, so
		// rings pulse and differ between units.
		for (int i = 0; i < GameState.units.length; ++i) {
			unit = GameState.units[i];
			// Units drawn need flag 16 and at least one of flags 32, 64, 128 or 256; null slots
			// and turrets are skipped.
			if (unit == null || !unit.hasFlag(16)
					|| !(unit.hasFlag(32)
					|| unit.hasFlag(64)
					|| unit.hasFlag(128)
					|| unit.hasFlag(256))
					|| unit instanceof Turret) {
				continue;
			}

			// World position scales linearly: with a map 1000 wide and a 50 px map rect, x = 400
			// lands 20 px right of the rect's left edge.
			int x = mapRect[1] + unit.data[Unit.X]
					* mapRect[3] / Stage.mapWidth;
			int y = mapRect[2] + unit.data[Unit.Y]
					* mapRect[4] / Stage.mapHeight;

			// The tests run in order 64, 256, 32, 128, so a unit with several of these flags is
			// drawn once, by the first that matches.
			if (unit.hasFlag(64)) {

				g.drawImage(images[23], x, y, Graphics.LEFT | Graphics.TOP);

				if (unit.alertTime > 0) {
					g.setColor(0xFF0000);
					g.drawArc(x - ringRadius, y - ringRadius,
							4 + 2 * ringRadius, 4 + 2 * ringRadius,
							0, 360);
					// After 8 the radius restarts at 1, keeping rings within a 20 px square.
					ringRadius++;
					if (ringRadius > 8) {
						ringRadius = 1;
					}
				}
			}
			else if (unit.hasFlag(256)) {
				g.drawImage(images[22], x, y, Graphics.LEFT | Graphics.TOP);

				if (unit.alertTime > 0) {
					g.setColor(0xFF0000);
					g.drawArc(x - ringRadius, y - ringRadius,
							4 + 2 * ringRadius, 4 + 2 * ringRadius,
							0, 360);

					ringRadius++;
					if (ringRadius > 8) {
						ringRadius = 1;
					}
				}
			}
			else if (unit.hasFlag(32)) {
				// Units with only flag 32 or 128 become 2 x 2 dots, green or red.
				g.setColor(0x00FF00);
				g.fillRect(x, y, 2, 2);
			}
			else if (unit.hasFlag(128)) {
				g.setColor(0xFF0000);
				g.fillRect(x, y, 2, 2);
			}
		}

		// Each marker is read without a null check, so every slot of GameState.markers must hold
		// an object.
		for (int i = 0; i < GameState.markers.length; ++i) {
			if (!GameState.markers[i].hasFlag(16)) {
				continue;
			}

			int x = mapRect[1] + GameState.markers[i].data[Unit.X]
					* mapRect[3] / Stage.mapWidth;
			int y = mapRect[2] + GameState.markers[i].data[Unit.Y]
					* mapRect[4] / Stage.mapHeight;

			g.setColor(0x2600FF);
			g.fillRect(x, y, 3, 3);
		}

		// The minimap frame is drawn after the dots so it covers any that land on its border.
		drawLayout(g, 0x90002);
	}

	// 功勋显示
	private static void drawScoreOverlay(final Graphics g) {
		int[][] rects = getLayout(0x90004);

		drawLayout(g, 0x90004);

		// Merit is drawn right-aligned from the digit strip in images[19], loaded only by
		// loadImages(1).
		drawNumber(g, images[19], String.valueOf(GameState.merit), rects[0], 4, 0);
	}

	// 任务计时显示
	private static void drawTimerOverlay(final Graphics g) {
		int[][] rects = getLayout(0x90003);

		drawLayout(g, 0x90003);

		// elapsedTime is a frame count; drawTimer converts it to minutes and seconds.
		drawTimer(g, GameState.elapsedTime, rects[0], true);
	}

	public static final void drawDimmedPanel(final Graphics g,
			final int dimPanelLayoutFlag) {
		int[][] rects = getLayout(dimPanelLayoutFlag);

		// The translucent fill is clipped to rect 0 and the clip reset before the frame is drawn,
		// so only the fill is cut.
		g.setClip(rects[0][1], rects[0][2], rects[0][3], rects[0][4]);
		g.setColor(0);
		Shapes.fillAlphaRect(g, rects[0][1], rects[0][2], rects[0][3],
				rects[0][4], 0x55537A06);
		g.setClip(0, 0, 176, 208);

		drawLayout(g, dimPanelLayoutFlag);
	}

	// 任务说明
	public static final void drawMissionBriefing(final Graphics g,
			final String shortDesc) {
		int[][] rects = getLayout(0x80003);

		// The box is darkened with a translucent fill before any text is drawn.
		g.setColor(0);
		Shapes.fillAlphaRect(g, rects[0][1], rects[0][2], rects[0][3],
				rects[0][4], 0x55537A06);

		// 标题
		g.setColor(0x40F900);
		// The title uses the title font; the body switches back to Layout.font, which stays set
		// afterwards.
		g.setFont(Layout.titleFont);
		drawOutlinedText(g, "\u4efb\u52a1\u8bf4\u660e", rects[2], 0, 0x40F900,
				Graphics.TOP | Graphics.HCENTER);

		// 说明文本，循环滚动
		g.setColor(0xffffff);
		g.setFont(Layout.font);

		// Outlined wrapped text, centred, moving up by scrollOffset.
		int textBottom = drawWrappedText(g, shortDesc, scrollOffset, rects[1],
				Graphics.TOP | Graphics.HCENTER, 1);

		// Moves up 3 px per draw; once the offset passes minus the text's end, it restarts halfway
		// down, so textBottom 150 restarts at 75.
		scrollOffset -= 3;
		if (scrollOffset < -textBottom) {
			scrollOffset = textBottom >> 1;
		}

		// The briefing frame is drawn last so it covers text that scrolls past the box edges.
		drawLayout(g, 0x80003);
	}

	/*
	 * 界面编号: 0 主菜单, 1 关卡选择, 2 坦克选择, 3 坦克详情, 4 设置, 5 帮助, 6 关于,
	 * 7 暂停菜单, 13 计分, 15 结尾剧情, 98 暂停中的帮助, 99 暂停中的震动设置
	 */
	private static void dispatchEnter(final int screenId) {
		// Runs from pushScreen after the stack has changed; ids 98 and 99 have no enter step.
		switch (screenId) {
			case 0: {
				noOpInit();
				break;
			}
			case 1: {
				initChapterScroll();
				break;
			}
			case 2: {
				initTankStats();
				break;
			}
			case 3: {
				noOpShop();
				break;
			}
			case 4: {
				prepareSettings();
				break;
			}
			case 5: {
				noOpHelp();
				break;
			}
			case 6: {
				noOpAbout();
				break;
			}
			case 7: {
				noOpPause();
				break;
			}
			case 13: {
				initScore();
				break;
			}
			case 15: {
				resetScroll();
				break;
			}
			default:
				break;
		}
	}

	private static void dispatchUpdate(final int screenId) {
		// Only the top screen gets this call, so screens lower in the stack are drawn but ignore
		// keys.
		switch (screenId) {
			case 0: {
				updateMainMenu();
				break;
			}
			case 1: {
				updateChapterSelect();
				break;
			}
			case 2: {
				updateTankSelect();
				break;
			}
			case 3: {
				updateBuyConfirm();
				break;
			}
			case 4: {
				updateSettings();
				break;
			}
			case 5: {
				updateHelp();
				break;
			}
			case 6: {
				updateAbout();
				break;
			}
			case 7: {
				updatePauseMenu();
				break;
			}
			case 13: {
				updateMessages();
				break;
			}
			// The ending screen moves on from its draw method, drawStory, not from here.
			case 15: {
				noOpEnding();
				break;
			}
			case 98: {
				updateHelpBack();
				break;
			}
			case 99: {
				updateVibrateSetting();
				break;
			}
			default: {
				break;
			}
		}
	}

	private static void dispatchDraw(final Graphics g, final int screenId) {
		// Called for every screen on the stack each frame, bottom first.
		switch (screenId) {
			case 0: {
				drawMainMenu(g);
				break;
			}
			case 1: {
				drawChapterSelect(g);
				break;
			}
			case 2: {
				drawTankSelect(g);
				break;
			}
			case 3: {
				drawBuyScreen(g);
				break;
			}
			case 4: {
				drawSettings(g);
				break;
			}
			case 5: {
				drawHelp(g);
				break;
			}
			case 6: {
				drawAbout(g);
				break;
			}
			case 7: {
				drawPauseMenu(g);
				break;
			}
			case 13: {
				drawStats(g);
				break;
			}
			case 15: {
				drawStory(g);
				break;
			}
			case 98: {
				drawHelpText(g);
				break;
			}
			case 99: {
				drawVibrateSetting(g);
				break;
			}
			default:
				break;
		}
	}

	private static final void updateChapterSelect() {
		// While the locked popup shows, the chapter cursor and list stay where they are.
		if (chapterLocked) {
			if (KeyInput.isPressed(KeyInput.SOFT_LEFT | KeyInput.FIRE)) {
				chapterLocked = false;
			} else if (KeyInput.isPressed(KeyInput.SOFT_RIGHT)) {
				chapterLocked = false;
			}

			return;
		}

		// LEFT and RIGHT change chapter before the list reads UP and DOWN, so each chapter keeps
		// its own pager and selection.
		pollMenuInput(chapterCursor);
		currentChapter = chapterCursor[0];
		// The back key replaces chapter select with the main menu.
		switch (navigatePager(chapterProgress[currentChapter])) {
			case -2: {
				popScreen();
				pushScreen(0);
				break;
			}
			case -1: {
				// The absolute row in the chapter's list is the level's position in that chapter's
				// levelIds row.
				byte index = pagerIndex(chapterProgress[currentChapter]);
				int levelId = getLevelId(currentChapter, index);
				// A locked level raises the popup instead of leaving the screen.
				if (isLevelUnlocked(levelId)) {
					// pendingLevel holds the levelIds value of the chosen row and is later passed to
					// GameState.startLevel.
					pendingLevel = levelId;
					popScreen();
					pushScreen(2);
				} else {
					chapterLocked = true;
				}
				break;
			}
			default:
				break;
		}

		if (KeyInput.isPressed(KeyInput.LEFT) || KeyInput.isPressed(KeyInput.UP)
				|| KeyInput.isPressed(KeyInput.RIGHT) || KeyInput.isPressed(KeyInput.DOWN)) {
			// Any arrow restarts the story text at the height of rect 5, so it scrolls in again
			// for the new selection.
			scrollOffset = getLayout(0x40000)[5][4];
		}
	}

	private static final void drawChapterSelect(final Graphics g) {
		int[][] rects = getLayout(0x40000);

		// Frame 1 is the shared menu background used by most screens here.
		drawLayout(g, 1);

		// 第一关锁定时整章变暗
		byte index = pagerIndex(chapterProgress[currentChapter]);
		// When the chapter's first level is locked, a dark translucent mask covers rect 6.
		if (!isLevelUnlocked(getLevelId(currentChapter, 0))) {
			Shapes.fillAlphaRect(g, rects[6][1], rects[6][2], rects[6][3],
					rects[6][4], 0xBB000000);
		}

		// 新章节开放时遮罩逐渐变淡
		if (newChapterFlag && frameCount < 20) {

			// The fade starts from alpha 0xBB with black colour bits.
			int c = 0xBB000000;
			int a = c >> 24 & 0xFF;
			// Alpha drops 5 per frame: frame 0 gives 187, frame 19 gives 92, and after frame 20
			// the mask is gone.
			a = a - (frameCount * 5) << 24 & 0xFF000000;
			c = a | (c >> 16 & 0xFF) << 16 & 0xFF0000 | (c >> 8 & 0xFF) << 8
					& 0x00FF00 | (c >> 0 & 0xFF) << 0 & 0x0000FF;

			Shapes.fillAlphaRect(g, rects[6][1], rects[6][2], rects[6][3],
					rects[6][4], c);
		}

		// Story panel background; its rect 5 also bounds the scrolling text.
		drawSpriteGroup(g, 19, rects[5]);

		// 显示滚动文本
		int textBottom = drawWrappedText(
				g,
				storyTexts[getLevelId(currentChapter, index)],
				scrollOffset,
				new int[] { rects[5][0], rects[5][1] + 20,
						rects[5][2] + 10, rects[5][3] - 40,
						rects[5][4] - 20 }, Graphics.TOP
						| Graphics.HCENTER, 1);

		// Text moves up 5 px per draw and restarts at the panel's height once its end has passed
		// the panel's height above the offset.
		scrollOffset -= 5;
		if (scrollOffset < -textBottom + rects[5][4]) {
			scrollOffset = rects[5][4];
		}

		// 闪烁箭头
		if (frameCount % 10 == 0) {

			// The chapter arrows appear only on frames where frameCount is a multiple of 10,
			// giving a blink.
			drawSpriteGroup(g, 20, rects[7]);

			drawSpriteGroup(g, 21, rects[8]);
		}

		// Title plate and the selected chapter's title.
		drawSpriteGroup(g, 18, rects[1]);
		drawOutlinedText(g, chapterTitles[chapterCursor[0]], rects[3], 0,
				0xFFFFFF, Graphics.TOP | Graphics.HCENTER);

		drawSpriteGroup(g, 22, rects[9]);

		// The level list for the shown chapter, with its selection highlight.
		drawPagedList(g, chapterProgress[currentChapter], rects[10]);

		drawSpriteGroup(g, 23, rects[11]);

		// “确定”、“返回”按钮
		drawSpriteGroup(g, 4, rects[16]);
		drawOutlinedText(g, okBackTexts[0], rects[16], 0, 0xA29D77,
				Graphics.TOP | Graphics.HCENTER);
		drawSpriteGroup(g, 4, rects[17]);
		drawOutlinedText(g, okBackTexts[1], rects[17], 0, 0xA29D77,
				Graphics.TOP | Graphics.HCENTER);

		drawSpriteGroup(g, 36, rects[14]);
		drawSpriteGroup(g, 11, rects[15]);

		// 按键指引
		if (KeyInput.isHeld(KeyInput.LEFT)) {
			// A held arrow shows its pressed arrow sprite; only one is shown per frame, LEFT
			// first.
			drawSpriteGroup(g, 20, rects[7]);
		} else if (KeyInput.isHeld(KeyInput.RIGHT)) {
			drawSpriteGroup(g, 21, rects[8]);
		} else if (KeyInput.isHeld(KeyInput.UP)) {
			drawSpriteGroup(g, 25, rects[12]);
		} else if (KeyInput.isHeld(KeyInput.DOWN)) {
			drawSpriteGroup(g, 24, rects[13]);
		}

		// Slider for the chapter's level list in an 8 px track.
		drawPageMarker(g, 26, rects[18], chapterProgress[currentChapter],
				8);

		// Merit is shown on chapter, tank and buy screens through the same helper.
		drawScoreBar(g);

		// 显示锁定信息
		if (chapterLocked) {
			// The locked-level popup reuses the shared popup layout but draws frame 29 centred on
			// the screen.
			int[][] rects2 = getLayout(0x80002);
			drawLayout(g, 29);
			g.setColor(0xFF0000);
			drawText(g, warningTexts[0], rects2[1],
					Graphics.TOP | Graphics.HCENTER);

			g.setColor(0x40F900);
			drawText(g, activationMsgs[1], rects2[2],
					Graphics.TOP | Graphics.HCENTER);

			drawSpriteGroup(g, 4, rects2[3]);
			drawSpriteGroup(g, 4, rects2[4]);
			drawOutlinedText(g, okBackTexts[0], rects2[3], 0, 0xA29D77,
					Graphics.TOP | Graphics.HCENTER);
			drawOutlinedText(g, okBackTexts[1], rects2[4], 0, 0xA29D77,
					Graphics.TOP | Graphics.HCENTER);
		}
	}

	// 功勋显示，左侧补 0 到 6 位
	private static void drawScoreBar(final Graphics g) {
		// The merit position always comes from layout 0x40000, whatever screen calls this.
		int[][] rects = getLayout(0x40000);

		String text = "";
		String[] numArr = new String[] { "0", "0", "0", "0", "0", "0", };
		// Pads with zeros up to six characters: merit 305 gives "000" + "305"; seven or more
		// digits get no padding.
		for (int i = 0; i < numArr.length
				- String.valueOf(GameState.merit).length(); ++i) {
			text += numArr[i];
		}

		// Right-aligned with 7 px between digit cells, from the strip in images[21].
		drawNumber(g, images[21], text + GameState.merit, rects[0], 5, 7);
	}

	/**
	 * Starts a digit counter from start towards target. counterDir is 1 when
	 * counting up, -1 when counting down, and 0 when they are equal, in which case nothing else
	 * changes. A running count continues from counterValue. Digits are stored least significant
	 * first in six slots: 305 gives {5, 0, 3, 0, 0, 0}. Digits beyond six are dropped, and a
	 * negative start passes '-' to Integer.parseInt, which throws.
	 */
	public static void animateCounter(int start, int target) {
		// 计数进行中时从当前值继续
		if (counterDir != 0) {
			// A count still running continues from its current value instead of jumping back to
			// start.
			start = counterValue;
		}
		counterDir = (byte) (start < target ? 1
				: start > target ? -1 : 0);

		if (counterDir == 0) {
			return;
		}

		// The target is only updated when a count actually starts.
		counterTarget = target;

		String s = String.valueOf(start);
		// Slot i takes the i-th digit from the right; fewer digits than six leave zeros in the
		// higher slots.
		for (int i = 0; i < 6; ++i) {
			if (i < s.length()) {
				setCounterDigit(counterDigits[i], Integer
						.parseInt(String.valueOf(s.charAt(s.length() - 1 - i))));
			} else {
				setCounterDigit(counterDigits[i], 0);
			}
		}
	}

	public static void setCounterDigit(int[] counterDigit, final int digit) {
		// Only the first int of the pair is written.
		counterDigit[0] = digit;
	}

	// 坦克选择
	private static final void initTankStats() {
		// The tank pager gets its 16 items before the stats are built.
		resetTankCursor();

		// Each value is scaled so the divisor maps to 51: a column 9 value of 80 gives 51 and 40
		// gives 25, with integer division truncating.
		tankStats = new int[Player.tankData.length][4];
		for (int i = 0; i < tankStats.length; ++i) {
			tankStats[i][0] = (Player.tankData[i][9] * 51 / 80);
			tankStats[i][1] = (Player.tankData[i][1] * 51 / (200 + 80));
			tankStats[i][2] = (Player.tankData[i][24] * 51 / 7);
			tankStats[i][3] = (Player.tankData[i][8] * 51 / 30);
		}
	}

	private static final void resetTankCursor() {
		// Keeps the current selection when it is still inside the 16 items.
		setPagerItems(tankCursor, itemIds.length);
	}

	/** 坦克选择页 */
	private static final void updateTankSelect() {
		// Arrows are read before the popup check, so the selection can still move while the lock
		// popup shows.
		int result = navigatePager(tankCursor);

		// The popup swallows the confirm or back of this frame.
		if (tankLockMsg) {
			if (KeyInput.isPressed(KeyInput.SOFT_LEFT | KeyInput.FIRE)) {
				tankLockMsg = false;
			}
			if (KeyInput.isPressed(KeyInput.SOFT_RIGHT)) {
				tankLockMsg = false;
			}
			return;
		}

		switch (result) {
			case -1: {
				byte r = pagerIndex(tankCursor);

				// 坦克状态：0-未激活，1-需购买，2-已拥有
				short buyFlag = Player.tankData[r][23];

				// Column 23 of the tank's row decides the result: 0 shows the lock popup, 1 or 2
				// open the buy screen.
				if (buyFlag == 0) {
					tankLockMsg = true;
				} else if (buyFlag == 1 || buyFlag == 2) {
					// buyRequired is true only for state 1, tanks that still have to be bought.
					buyRequired = false;
					if (buyFlag == 1) {
						buyRequired = true;
					}

					// selectedTank is the list row, which doubles as the tankData row and the
					// itemIds index. pendingLevel from chapter select is left unchanged.
					selectedTank = r;
					popScreen();
					pushScreen(3);
				}
				break;
			}
			case -2: {
				popScreen();
				newChapterFlag = false;
				resetPagers();
				pushScreen(1);
				break;
			}
			default:
				break;
		}
	}

	private static final void drawTankSelect(final Graphics g) {
		// Layout 0x50000: rect 2 is one list row, rects 3 and 4 the list frame and slider track, 5
		// to 10 arrows and buttons.
		int[][] rects = getLayout(0x50000);

		drawLayout(g, 1);

		// List frame first, then the slider and one background per row.
		drawSpriteGroup(g, 14, rects[3]);

		drawPageMarker(g, 17, rects[4], tankCursor, 8);

		// Four row backgrounds stacked by row height, matching the page length of 4.
		for (int i = 0; i < 4; i++) {
			drawSpriteGroup(g, 31, new int[] { 0,
					rects[2][1], rects[2][2] + i * rects[2][4],
					rects[2][3], rects[2][4] });
		}

		// Draws the four tanks on the current page over the backgrounds.
		drawTankInfo(g, tankCursor, rects[2]);

		// “确定”、“返回”按钮
		drawSpriteGroup(g, 4, rects[9]);
		drawOutlinedText(g, okBackTexts[0], rects[9], 0, 0xA29D77,
				Graphics.TOP | Graphics.HCENTER);
		drawSpriteGroup(g, 4, rects[10]);
		drawOutlinedText(g, okBackTexts[1], rects[10], 0, 0xA29D77,
				Graphics.TOP | Graphics.HCENTER);

		drawSpriteGroup(g, 11, rects[8]);
		drawSpriteGroup(g, 36, rects[7]);

		if (KeyInput.isHeld(KeyInput.UP)) {
			drawSpriteGroup(g, 25, rects[5]);
		} else if (KeyInput.isHeld(KeyInput.DOWN)) {
			drawSpriteGroup(g, 24, rects[6]);
		}

		// The lock popup is drawn last so it covers the list.
		byte index = pagerIndex(tankCursor);
		short buyFlag = Player.tankData[index][23];
		if (tankLockMsg) {
			int[][] rects2 = getLayout(0x80002);
			drawLayout(g, 29);

			drawSpriteGroup(g, 4, rects2[3]);
			drawSpriteGroup(g, 4, rects2[4]);
			drawOutlinedText(g, okBackTexts[0], rects2[3], 0, 0xA29D77,
					Graphics.TOP | Graphics.HCENTER);
			drawOutlinedText(g, okBackTexts[1], rects2[4], 0, 0xA29D77,
					Graphics.TOP | Graphics.HCENTER);

			g.setColor(0xFF0000);
			drawText(g, warningTexts[0], rects2[1],
					Graphics.TOP | Graphics.HCENTER);

			g.setColor(0x40F900);
			drawText(g, "\u5766\u514b\u672a\u6fc0\u6d3b\uff01", rects2[2],
					Graphics.TOP | Graphics.HCENTER);
		}

		drawScoreBar(g);
	}

	private static final void drawTankInfo(final Graphics g, final byte[] pager,
			final int[] rect) {

		// Copies the row rectangle so the header step can shrink it without changing the layout
		// array.
		rectBuf[0] = rect[0];
		rectBuf[1] = rect[1];
		rectBuf[2] = rect[2];
		rectBuf[3] = rect[3];
		rectBuf[4] = rect[4];

		// Same header handling as drawPagedList.
		if (pager[5] >= 0) {
			if (attrLabels != null) {
				String[] labels = attrLabels[pager[5]];
				labelRect[0] = rectBuf[0];
				labelRect[1] = rectBuf[1];
				labelRect[2] = rectBuf[2];
				labelRect[3] = rectBuf[3] - 8 - 3;
				labelRect[4] = rectBuf[4];

				g.setColor(0xFFFFFF);
				drawText(g, labels[0], labelRect, Graphics.TOP | Graphics.LEFT);
				drawText(g, labels[1], labelRect, Graphics.TOP
						| Graphics.RIGHT);
				labelRect[3] -= Layout.font.stringWidth(labels[2]) > labelWidth ? Layout.font
						.stringWidth(labels[2])
						+ Layout.charWidth
						: labelWidth;
				drawText(g, labels[2], labelRect, Graphics.TOP
						| Graphics.RIGHT);
			}

			rectBuf[2] += Layout.lineHeight;
			rectBuf[4] -= Layout.lineHeight;
		}

		// An empty pager shows a single placeholder word instead of rows.
		if (pager[2] <= 0) {
			// 无页面
			g.setColor(0xFFFFFF);
			drawText(g, "\u7a7a", rectBuf, Graphics.HCENTER | Graphics.BASELINE);
		} else {
			// Each tank row uses the full row height, not one text line.
			cellRect[1] = rectBuf[1]; // x
			cellRect[2] = rectBuf[2]; // y
			cellRect[3] = rectBuf[3]; // w
			cellRect[4] = rectBuf[4]; // h

			// Rows for the current page only: page 2 of 4 draws tanks 8 to 11.
			int begin = pager[1] * pager[3];
			int end = begin + pageSize(pager) - 1;

			for (int i = begin, n = 0; i <= end; ++i, ++n) {
				drawTankCell(g, pager, cellRect, i, pager[0] == n);
				// Rows stack by their own height.
				cellRect[2] += cellRect[4];
			}
		}
	}

	/**
	 * @param g
	 *            Graphics
	 * @param pager
	 *            分页游标
	 * @param rect
	 *            单元格矩形参数
	 * @param index
	 *            列表索引
	 * @param selected
	 *            是否选中
	 */
	private static final void drawTankCell(final Graphics g, final byte[] pager,
			final int[] rect, final int index, boolean selected) {

		// Values and texts are cleared so only a cell whose pager is tankCursor draws anything.
		cellFlag = false;

		for (int i = cellValues.length - 1; i >= 0; --i) {
			cellValues[i] = 0;
		}

		for (int i = cellText.length - 1; i >= 0; --i) {
			cellText[i] = null;
		}

		// The body runs at most once, and only when drawing the tank pager.
		for (int i = 0; i < tankCursor.length; ++i) {
			if (pager != tankCursor) {
				continue;
			}

			cellText[0] = "\u5766\u514b";
			// The tank's picture is drawn as the sprite group at itemIds[index]: tank 3 uses key
			// 259, animation 0, state 1, frame 3.
			cellValues[0] = itemIds[index];

			// Non-null slots 1 and 2 turn on the stat grid below.
			cellText[1] = "\u5c5e\u6027\u6761";
			cellText[2] = "\u5c5e\u6027\u8fb9\u6846";
			cellValues[3] = 27;
			cellValues[4] = 28;

			// 坦克状态：0-未激活，1-需购买，2-已拥有
			cellValues[5] = Player.tankData[index][23];
			// Ownership state 0, 1 or 2 chooses the mark drawn over the picture.
			break;
		}

		// 坦克图片及状态标记
		if (cellText[0] != null) {
			// The picture is centred in the left quarter of the row, moved 10 px left.
			drawSpriteGroup(g, cellValues[0], new int[] { rect[0],
					rect[1] - 10, rect[2],
					rect[3] >> 2, rect[4] });
			// State 0 adds frame 27 over the picture and state 1 frame 28; owned tanks get no
			// mark.
			if (cellValues[5] == 0) {
				drawSpriteGroup(g, cellValues[3], new int[] { rect[0],
						rect[1] - 10, rect[2],
						rect[3] / 2, rect[4] });
			}
			if (cellValues[5] == 1) {
				drawSpriteGroup(g, cellValues[4], new int[] { rect[0],
						rect[1] - 10, rect[2],
						rect[3] / 2, rect[4] });
			}
		}

		// 属性等级
		if (cellText[1] != null) {
			// A 2 x 2 grid: stats 0 and 1 on the first line, 2 and 3 on the second, 47 px apart
			// across and 15 px down.
			for (int column = 0; column < 2; ++column) {
				for (int row = 0; row < 2; ++row) {

					g.setColor(0x40F900);

					// 数值超过 52 时红色闪烁
					if (tankStats[index][column + row * 2] > 52
							&& frameCount % 2 == 0) {
						// Values above 52 blink red on even frames.
						g.setColor(0xFF0000);
					}

					// The shown level is value * 10 / 52 + 1: 51 shows 10 and 25 shows 5; a
					// quotient above 11, from a value of 63 or more, shows "?".
					drawText(
							g,
							statNames[column + row * 2]
									+ (tankStats[index][column + row * 2] * 10 / 52 > 11 ? "?"
											: "" + (tankStats[index][column + row * 2] * 10 / 52 + 1)),
							new int[] {
									rect[0],
									rect[1] + rect[3]
									/ 2 - 20 + column * 47,
									rect[2] + 5 + row * 15,
									rect[3],
									rect[4] }, Graphics.TOP
									| Graphics.LEFT);

				}
			}
		}

		// 选中框
		if (selected) {
			// The selected row gets a yellow frame 2 px inside its edges.
			g.setColor(0xFFFF00);
			g.drawRect(rect[1] + 2, rect[2] + 2, rect[3] - 4, rect[4] - 4);
		}
	}

	private static final void noOpShop() {
	}

	private static boolean canAffordTank() {
		// 检查玩家是否有足够的功勋
		if (Player.tankData[selectedTank][26] <= GameState.merit) {
			// A price equal to the merit is enough.
			return true;
		}

		return false;
	}

	private static final void updateBuyConfirm() {
		// While the price popup is open, confirm tries the purchase and back only closes it.
		if (confirmBuy) {
			if (KeyInput.isPressed(KeyInput.SOFT_LEFT | KeyInput.FIRE)) {
				// Merit is only taken when it covers the price; otherwise the failure popup
				// replaces the confirm.
				if (canAffordTank()) {
					GameState.merit -= Player.tankData[selectedTank][26];
					// The tank becomes owned and buyRequired is cleared, so the next confirm
					// starts the level.
					Player.tankData[selectedTank][23] = 2;
					buyRequired = false;
					confirmBuy = false;
					buySuccess = true;
				} else {
					confirmBuy = false;
					buyFailed = true;
				}
			} else if (KeyInput.isPressed(KeyInput.SOFT_RIGHT)) {
				confirmBuy = false;
			}
		} else if (buySuccess) {
			// The success and failure popups close with either soft key and change nothing else.
			if (KeyInput.isPressed(KeyInput.SOFT_LEFT | KeyInput.FIRE)) {
				buySuccess = false;
			} else if (KeyInput.isPressed(KeyInput.SOFT_RIGHT)) {
				buySuccess = false;
			}
		} else if (buyFailed) {
			if (KeyInput.isPressed(KeyInput.SOFT_LEFT | KeyInput.FIRE)) {
				buyFailed = false;
			} else if (KeyInput.isPressed(KeyInput.SOFT_RIGHT)) {
				buyFailed = false;
			}
		} else {
			// With no popup open, only soft keys act on this screen.
			switch (pollSoftKey()) {
				case -2: { // 返回坦克选择
					popScreen();
					pushScreen(2);
					break;
				}
				case -1: {
					// 需购买时先确认
					if (buyRequired) {
						// A tank still to be bought opens the price popup instead of starting the
						// level.
						confirmBuy = true;
						break;
					}
					// Both are set to -1 before the level starts.
					GameState.levelPhase = -1;
					GameState.currentLevel = -1;
					GameState.playerTank = selectedTank;

					// The buy screen is popped before starting the level, so the stack is empty
					// when startLevel runs.
					popScreen();

					GameState.startLevel(pendingLevel);
					break;
				}
				default:
					break;
			}
		}
	}

	private static final void drawBuyScreen(final Graphics g) {
		// Layout 0x60000 arranges the buy screen: picture, price, stat bars, description box and
		// buttons.
		int[][] rects = getLayout(0x60000);

		drawLayout(g, 1);

		drawSpriteGroup(g, 32, rects[1]);

		// The rectangle is moved left by half its width, so the group is centred on rect 2's left
		// edge.
		drawSpriteGroup(g, itemIds[selectedTank], new int[] {
				rects[2][0],
				rects[2][1] - rects[2][3] / 2, rects[2][2],
				rects[2][3], rects[2][4] });

		drawSpriteGroup(g, 33, rects[3]);

		// 价格
		g.setColor(0x40F900);
		// The price comes from column 26 of the tank's row, the same value the purchase takes.
		drawText(g, "\u529f\u52cb " + Player.tankData[selectedTank][26], rects[3],
				Graphics.TOP | Graphics.HCENTER);

		drawSpriteGroup(g, 36, rects[12]);

		// 属性条
		for (int y = 0; y < statNames.length; ++y) {
			// Each stat bar is the image in slot 10 seen through the clip of rect 5.
			g.setClip(rects[5][1], rects[5][2], rects[5][3],
					rects[5][4]);

			// The image starts one rect width left of the clip and moves right by the stat capped
			// at 52 plus 1, so a higher stat shows more of it; rows are 15 px apart.
			g.drawImage(images[10], rects[5][1]
					- rects[5][3]
					+ ((tankStats[selectedTank][y] > 52) ? 52 : tankStats[selectedTank][y])
					+ 1, rects[5][2] - 1 + y * 15, Graphics.LEFT
					| Graphics.TOP);

			g.setClip(0, 0, 176, 208);

			// Stat names sit beside the bars, 16 px apart.
			drawOutlinedText(g, statNames[y], new int[] { 0,
					rects[4][1] - 5,
					rects[4][2]
							- rects[4][4] / 2
							+ y * 16,
					rects[4][3],
					rects[4][4] }, 0, 0x40F900, Graphics.HCENTER
					| Graphics.BASELINE);

		}

		// The bar frame is drawn over the clipped bars.
		drawSpriteGroup(g, 12, rects[5]);

		// 滚动介绍文本
		g.setColor(0x40F900);
		// overhang is how far the text's bottom reaches below the box. Scrolling down stops once
		// the offset reaches minus that amount, and scrolling up stops at 0.
		int d = rects[7][2] + rects[7][4];
		// The description scrolls only while an arrow is held, in 5 px steps between 0 and minus
		// the overhang.
		int overhang = drawWrappedText(g, tankDescs[selectedTank],
				scrollOffset, rects[7], Graphics.TOP | Graphics.LEFT, 0) - d;

		if (KeyInput.isHeld(KeyInput.DOWN)) {
			if (scrollOffset > -overhang) {
				scrollOffset -= 5;
			}
		} else if (KeyInput.isHeld(KeyInput.UP) && scrollOffset < 0) {
			scrollOffset += 5;
		}

		// Frame 34 over rect 6 covers the description's surroundings after the text.
		drawSpriteGroup(g, 34, rects[6]);

		drawSpriteGroup(g, 4, rects[14]);
		drawOutlinedText(g, okBackTexts[0], rects[14], 0, 0xA29D77,
				Graphics.TOP | Graphics.HCENTER);
		drawSpriteGroup(g, 4, rects[15]);
		drawOutlinedText(g, okBackTexts[1], rects[15], 0, 0xA29D77,
				Graphics.TOP | Graphics.HCENTER);

		drawSpriteGroup(g, 11, rects[13]);

		drawSpriteGroup(g, 36, rects[12]);

		drawSpriteGroup(g, 35, rects[8]);

		// A held arrow shows its pressed sprite.
		if (KeyInput.isHeld(KeyInput.UP)) {
			drawSpriteGroup(g, 25, rects[10]);
		} else if (KeyInput.isHeld(KeyInput.DOWN)) {
			drawSpriteGroup(g, 24, rects[11]);
		}

		// The scrollbar thumb below moves from the track's centre by scrollOffset scaled by track
		// height over overhang: track 20, overhang 100, offset -50 moves it 10 px down.
		drawScoreBar(g);

		// 滚动条
		drawSpriteGroup(g, 17,
				new int[] {
						0,
						rects[9][1],
						rects[9][2]
								- rects[9][4]
								/ 2
								- scrollOffset
								* rects[9][4]
								/ overhang,
						rects[9][3], rects[9][4] });

		// Only one popup shows, in the same order updateBuyConfirm reads them.
		if (confirmBuy) {
			int[][] rects2 = getLayout(0x80002);
			drawLayout(g, 29);
			drawSpriteGroup(g, 4, rects2[3]);
			drawSpriteGroup(g, 4, rects2[4]);
			drawOutlinedText(g, okCancelTexts[0], rects2[3], 0, 0xA29D77,
					Graphics.TOP | Graphics.HCENTER);
			drawOutlinedText(g, okCancelTexts[1], rects2[4], 0, 0xA29D77,
					Graphics.TOP | Graphics.HCENTER);

			// 警告
			g.setColor(0xFF0000);
			drawText(g, warningTexts[0], rects2[1],
					Graphics.TOP | Graphics.HCENTER);

			g.setColor(0x40F900);
			drawText(
					g,
					buyConfirmTexts[0] + Player.tankData[selectedTank][26] + buyConfirmTexts[1],
					rects2[2],
					Graphics.TOP | Graphics.HCENTER);
		} else if (buyFailed) {
			int[][] rects2 = getLayout(0x80002);
			drawLayout(g, 29);
			drawSpriteGroup(g, 4, rects2[3]);
			drawSpriteGroup(g, 4, rects2[4]);

			drawOutlinedText(g, okBackTexts[0], rects2[3], 0, 0xA29D77,
					Graphics.TOP | Graphics.HCENTER);
			drawOutlinedText(g, okBackTexts[1], rects2[4], 0, 0xA29D77,
					Graphics.TOP | Graphics.HCENTER);

			g.setColor(0xFF0000);
			drawText(g, warningTexts[0], rects2[1],
					Graphics.TOP | Graphics.HCENTER);

			g.setColor(0x40F900);
			drawText(g, buyMessages[0], rects2[2],
					Graphics.TOP | Graphics.HCENTER);
		} else if (buySuccess) {
			int[][] rects2 = getLayout(0x80002);
			drawLayout(g, 29);
			drawSpriteGroup(g, 4, rects2[3]);
			drawSpriteGroup(g, 4, rects2[4]);

			drawOutlinedText(g, okBackTexts[0], rects2[3], 0, 0xA29D77,
					Graphics.TOP | Graphics.HCENTER);
			drawOutlinedText(g, okBackTexts[1], rects2[4], 0, 0xA29D77,
					Graphics.TOP | Graphics.HCENTER);

			// 警告
			g.setColor(0xFF0000);
			drawText(g, warningTexts[0], rects2[1],
					Graphics.TOP | Graphics.HCENTER);

			g.setColor(0x40F900);
			drawText(g, buyMessages[2], rects2[2],
					Graphics.TOP | Graphics.HCENTER);
		}
	}

	// 设置
	private static final void prepareSettings() {
		// Cursor values are reloaded from GameState each entry, so leaving with back discards
		// unsaved changes.
		vibrateCursor[0] = GameState.vibrationOn ? (byte) 0 : (byte) 1;
		difficultyCursor[0] = (byte) GameState.difficulty;
		// 从暂停菜单进入时只显示震动设置
		if (prevScreen == 7) {
			// Entered over the pause menu only the vibration row is reachable; from elsewhere both
			// rows are.
			settingsCursor[1] = 1;
		} else {
			settingsCursor[1] = 2;
		}
	}

	private static final void updateSettings() {
		// The row cursor moves first; the chosen row's horizontal cursor is polled after it and
		// its result is the one acted on.
		int result = pollMenuInput(settingsCursor);
		switch (settingsCursor[0]) {
			case 0:
				result = pollMenuInput(vibrateCursor);
				break;
			case 1:
				result = pollMenuInput(difficultyCursor);
				break;
			default:
				break;
		}
		switch (result) {
			// Back returns to the main menu when it is below this screen, otherwise to the pause
			// menu.
			case -2:
				if (prevScreen == 0) {
					popScreen();
					pushScreen(0);
					break;
				}
				popScreen();
				pushScreen(7);
				break;
			case -1: {
				// Choosing on gives a 1000 ms vibration through the MIDP Display.
				switch (vibrateCursor[0]) {
					case 0: {
						Display.getDisplay(CMIDlet.instance).vibrate(1000);
						GameState.vibrationOn = true;
						break;
					}
					case 1:
						GameState.vibrationOn = false;
						break;
					default:
						break;
				}
				// Vibration and difficulty are both taken from the cursors, whichever row was in
				// focus.
				GameState.vibrationOn = vibrateCursor[0] == 0;
				GameState.difficulty = difficultyCursor[0];
				// Settings are saved to the config record before leaving.
				GameState.saveRecord(GameState.CONFIG_RECORD, 1);
				if (prevScreen == 0) {
					popScreen();
					pushScreen(0);
					break;
				}
				popScreen();
				pushScreen(7);
				break;
			}
			default:
				break;
		}
	}

	private static final void drawSettings(final Graphics g) {
		// The screen is cleared itself, hiding the main menu drawn below it on the stack.
		g.setColor(0);
		g.fillRect(0, 0, 176, 208);
		drawLayout(g, 1);
		// Layout 0x30000: rows at rects 5 and 9, on/off labels at 6 and 8, difficulty names at 11
		// to 13, highlights at 19 and up, buttons at 15 and 16.
		int[][] rects = getLayout(0x30000);
		// Only as many rows as the cursor count allows; the focused one is green.
		for (int i = 0; i < settingsCursor[1]; i++) {
			if (i == settingsCursor[0]) {
				drawOutlinedText(g, settingsItems[i], rects[5 + i * 4], 0, 0x40F900,
						Graphics.TOP | Graphics.HCENTER);
			} else {
				drawOutlinedText(g, settingsItems[i], rects[5 + i * 4], 0, 0xA29D77,
						Graphics.TOP | Graphics.HCENTER);
			}
		}
		for (int i = 0; i < onOffLabels.length; i++) {
			drawOutlinedText(g, onOffLabels[i], rects[6 + i * 2], 0, 0xA29D77,
					Graphics.TOP | Graphics.HCENTER);
		}
		drawSpriteGroup(g, 6, rects[7]);
		// The vibration highlight uses rect 19 for on and 20 for off.
		drawSpriteGroup(g, 8, rects[19 + vibrateCursor[0]]);
		drawOutlinedText(g, onOffLabels[vibrateCursor[0]], rects[6 + vibrateCursor[0] * 2], 0,
				0x40F900, Graphics.TOP | Graphics.HCENTER);
		// 难度只能在主菜单中设置
		if (prevScreen == 0) {
			// The difficulty row is only drawn when the main menu is below this screen.
			for (int i = 0; i < difficultyNames.length; i++) {
				drawOutlinedText(g, difficultyNames[i], rects[11 + i], 0, 0xA29D77,
						Graphics.TOP | Graphics.HCENTER);
			}
			drawSpriteGroup(g, 7, rects[10]);
			drawSpriteGroup(g, 8, rects[21 + difficultyCursor[0]]);
			drawOutlinedText(g, difficultyNames[difficultyCursor[0]], rects[11 + difficultyCursor[0]], 0,
					0x40F900, Graphics.TOP | Graphics.HCENTER);
		}
		drawSpriteGroup(g, 4, rects[15]);
		drawSpriteGroup(g, 4, rects[16]);
		drawOutlinedText(g, okBackTexts[0], rects[15], 0, 0xA29D77,
				Graphics.TOP | Graphics.HCENTER);
		drawOutlinedText(g, okBackTexts[1], rects[16], 0, 0xA29D77,
				Graphics.TOP | Graphics.HCENTER);
		drawSpriteGroup(g, 11, rects[14]);
		// Merit is shown when the screen below is the pause menu.
		if (prevScreen == 7) {
			drawScoreBar(g);
		}
	}

	// 帮助
	private static final void noOpHelp() {
	}

	private static final void updateHelp() {
		// Back goes to the main menu when it is below, otherwise to the pause menu.
		switch (pollSoftKey()) {
			case -2:
				if (prevScreen == 0) {
					popScreen();
					pushScreen(0);
					break;
				}
				popScreen();
				pushScreen(7);
				break;
			default:
				break;
		}
	}

	private static final void drawHelp(final Graphics g) {
		// Clears the screen so the menu below is hidden.
		g.setColor(0);
		g.fillRect(0, 0, 176, 208);
		// Layout 0x20000, shared with the about screen: rect 1 title, rect 2 text box, rect 5 back
		// button, rect 7 scrollbar track, rects 8 and 9 arrow hints.
		int[][] rects = getLayout(0x20000);
		drawLayout(g, 1);
		drawOutlinedText(g, helpTexts[0], rects[1], 0, 0x40F900,
				Graphics.TOP | Graphics.HCENTER);
		drawSpriteGroup(g, 4, rects[5]);
		drawOutlinedText(g, okBackTexts[1], rects[5], 0, 0xA29D77,
				Graphics.TOP | Graphics.HCENTER);
		drawSpriteGroup(g, 14, rects[6]);
		if (KeyInput.isHeld(KeyInput.UP)) {
			drawSpriteGroup(g, 15, rects[8]);
		} else if (KeyInput.isHeld(KeyInput.DOWN)) {
			drawSpriteGroup(g, 16, rects[9]);
		}
		g.setColor(0x40F900);
		// overhang is how far the text's bottom reaches below the box. It stops the scrolling and
		// scales the scrollbar position.
		int overhang = drawWrappedText(g, helpTexts[1], scrollOffset, rects[2],
				Graphics.TOP | Graphics.LEFT, 0) - (rects[2][2] + rects[2][4]);
		// Scrolling only happens while UP or DOWN is held, 5 px per frame; with the box bottom at
		// 180 and the text ending at 280, DOWN stops at an offset of -100.
		if (KeyInput.isHeld(KeyInput.DOWN)) {
			if (scrollOffset > -overhang) {
				scrollOffset -= 5;
			}
		} else if (KeyInput.isHeld(KeyInput.UP) && scrollOffset < 0) {
			scrollOffset += 5;
		}
		// 滚动条
		drawSpriteGroup(g, 17, new int[] { 0, rects[7][1],
				rects[7][2] - rects[7][4] / 2 - scrollOffset * rects[7][4] / overhang,
				rects[7][3], rects[7][4] });
		// Merit is shown when the pause menu is below.
		if (prevScreen == 7) {
			drawScoreBar(g);
		}
	}

	// 关于
	private static final void noOpAbout() {
	}

	private static final void updateAbout() {
		// Back always returns to the main menu, which was popped when about opened.
		switch (pollSoftKey()) {
			case -2:
				popScreen();
				pushScreen(0);
				break;
			default:
				break;
		}
	}

	private static final void drawAbout(final Graphics g) {
		// Unlike help, this screen does not clear the background first.
		int[][] rects = getLayout(0x20000);
		drawLayout(g, 1);
		drawOutlinedText(g, aboutTexts[0], rects[1], 0, 0x40F900,
				Graphics.TOP | Graphics.HCENTER);
		drawSpriteGroup(g, 4, rects[5]);
		drawOutlinedText(g, okBackTexts[1], rects[5], 0, 0xA29D77,
				Graphics.TOP | Graphics.HCENTER);
		drawSpriteGroup(g, 14, rects[6]);
		if (KeyInput.isHeld(KeyInput.UP)) {
			drawSpriteGroup(g, 15, rects[8]);
		} else if (KeyInput.isHeld(KeyInput.DOWN)) {
			drawSpriteGroup(g, 16, rects[9]);
		}
		g.setColor(0x40F900);
		// Same held-key scrolling and overhang bound as the help screen.
		int overhang = drawWrappedText(g, aboutTexts[1], scrollOffset, rects[2],
				Graphics.TOP | Graphics.LEFT, 0) - (rects[2][2] + rects[2][4]);
		if (KeyInput.isHeld(KeyInput.DOWN)) {
			if (scrollOffset > -overhang) {
				scrollOffset -= 5;
			}
		} else if (KeyInput.isHeld(KeyInput.UP) && scrollOffset < 0) {
			scrollOffset += 5;
		}
		drawSpriteGroup(g, 17, new int[] { 0, rects[7][1],
				rects[7][2] - rects[7][4] / 2 - scrollOffset * rects[7][4] / overhang,
				rects[7][3], rects[7][4] });
	}

	// 暂停菜单
	private static final void noOpPause() {
	}

	private static final void updatePauseMenu() {
		// Back and the first item both pop the pause menu and hand control to game state 4.
		switch (pollMenuInput(pauseCursor)) {
			case -2:
				popScreen();
				GameState.setState((byte) 4);
				break;
			case -1:
				switch (pauseCursor[0]) {
					case 0: // 继续战斗
						popScreen();
						GameState.setState((byte) 4);
						break;
					case 1: // 结束战斗
						// Ending the battle reloads the menu image set before chapter select,
						// whose sprites come from it, and refreshes the level lists.
						popScreen();
						loadImages(0);
						newChapterFlag = false;
						resetPagers();
						pushScreen(1);
						break;
					case 2: // 设置
						// Settings and help open the pause versions, 99 and 98, in place of this
						// menu.
						popScreen();
						pushScreen(99);
						break;
					case 3: // 帮助
						popScreen();
						pushScreen(98);
						break;
					default:
						break;
				}
				break;
			default:
				break;
		}
	}

	private static final void drawPauseMenu(final Graphics g) {
		// Reuses the main menu's text slots 6 to 9 and soft-key slots 12 and 13, without drawing
		// the background frame or buttons.
		int[][] rects = getLayout(0x10000);
		// All items are drawn white, then the selected one again in green on top.
		for (int i = 0; i < pauseMenuItems.length; i++) {
			g.setColor(0xFFFFFF);
			drawText(g, pauseMenuItems[i], rects[6 + i], Graphics.TOP | Graphics.HCENTER);
		}
		g.setColor(0x40F900);
		drawText(g, pauseMenuItems[pauseCursor[0]], rects[6 + pauseCursor[0]],
				Graphics.TOP | Graphics.HCENTER);
		drawOutlinedText(g, okBackTexts[0], rects[12], 0, 0xFFFFFF,
				Graphics.TOP | Graphics.HCENTER);
		drawOutlinedText(g, okBackTexts[1], rects[13], 0, 0xFFFFFF,
				Graphics.TOP | Graphics.HCENTER);
	}

	// 计分
	private static final void initScore() {
		// Stars are computed once on entering the score screen; countingUp true means the
		// count-up phase.
		messageIndex = 0;
		// Stars are computed once from the score when the screen opens.
		starCount = GameState.scoreToStars(GameState.computeScore());
		countingUp = true;
	}

	private static final void updateMessages() {
		// 逐条显示激活信息
		if (messageShowing) {
			// Any key moves to the next message.
			if (KeyInput.anyKeyPressed()) {
				messageIndex++;
				// After the last message the screen leaves: level 11 goes to the ending, any other
				// level to chapter select.
				if (messageIndex == messageQueue.size()) {
					messageShowing = false;
					if (GameState.currentLevel == 11) {
						popScreen();
						pushScreen(15);
					} else {
						// Pagers get their counts before advanceChapter moves the selection to the
						// next level.
						resetPagers();
						advanceChapter();
						popScreen();
						pushScreen(1);
					}
				}
			}
			return;
		}
		// The first key press only skips the count-up; the second records the result and starts
		// the messages.
		if (KeyInput.anyKeyPressed()) {
			if (countingUp) {
				countingUp = false;
			} else {
				// 记录最佳星级
				int[] slot = findLevelSlot(GameState.currentLevel);
				// Only a better result replaces the stored rating. Improving on level 11 sets
				// every entry of row 4 to 0, which makes them all pass isLevelUnlocked.
				if (starRatings[slot[0]][slot[1]] < starCount) {
					// Only a higher star count than the stored one changes the rating.
					if (GameState.currentLevel == 11) {
						for (int i = 0; i < starRatings[4].length; i++) {
							starRatings[4][i] = 0;
						}
					}
					starRatings[slot[0]][slot[1]] = (byte) starCount;
				}
				// The queue is rebuilt on each confirm, so earlier messages are gone.
				messageQueue.removeAllElements();
				byte[][] unlocked = GameState.collectUnlockedTanks();
				// Below level 11 the first message names the next level as chapter-position, both
				// counted from 1: after level 4 the next id 5 sits at {1, 2}, shown as "2-3".
				if (GameState.currentLevel < 11) {
					int[] next = findLevelSlot(GameState.currentLevel + 1);
					messageQueue.addElement((next[0] + 1) + "-" + (next[1] + 1)
							+ "\u5173\u5361\u5df2\u7ecf\u53ef\u4ee5\u8fdb\u884c");
				} else {
					messageQueue.addElement("\u613f\u4e16\u754c\u518d\u4e5f\u6ca1\u6709\u6218\u4e89");
				}
				// Tanks from the first array are listed in reverse order, since the loop counts
				// down.
				int length = unlocked[0].length;
				while (--length >= 0) {
					messageQueue.addElement("\u540e\u65b9\u9001\u6765\u4e86\u65b0\u578b"
							+ tankNames[unlocked[0][length]]);
				}
				int length1 = unlocked[1].length;
				while (--length1 >= 0) {
					messageQueue.addElement("\u7f34\u83b7\u4e86" + tankNames[unlocked[1][length1]]
							+ "\u5df2\u7ecf\u53ef\u4ee5\u4f7f\u7528");
				}
				// The save message goes last, and the game record is saved before any message is
				// shown.
				messageQueue.addElement("\u6e38\u620f\u5df2\u4fdd\u5b58");
				GameState.saveRecord(GameState.GAME_RECORD, 1);
				// Count-up is switched back on, so values tick up again behind the message popup.
				countingUp = true;
				messageShowing = true;
			}
		}
	}

	// 剩余血量百分比
	private static final int getHealthPercent() {
		// Remaining health as a whole percentage: 45 of 60 gives 75; stats[1] must be non-zero.
		return GameState.player.stats[0] * 100 / GameState.player.stats[1];
	}

	private static final void noOpEnding() {
	}

	/**
	 * 显示计分
	 * 
	 * @param g
	 *            Graphics
	 */
	private static final void drawStats(final Graphics g) {
		// The screen is cleared first.
		g.setColor(0);
		g.fillRect(0, 0, 176, 208);

		// The frame count read once for all values, so each one shown is min(frame, real value).
		int frame = frameCount;
		// Layout 0x70000: rect 0 title, 1 to 8 labels, 9 time, 10 to 15 values, 16 stars, 17
		// prompt.
		int[][] rects = getLayout(0x70000);

		drawLayout(g, 1);

		// 标题
		drawOutlinedText(g, scoreTexts[0], rects[0], 0, 0x40F900,
				Graphics.TOP | Graphics.HCENTER);

		// 标签
		for (int i = 0; i < statLabels.length; i++) {
			drawOutlinedText(g, statLabels[i], rects[i
					+ 1], 0, 0x40F900, Graphics.TOP
					| Graphics.HCENTER);
		}

		// The timer shows its full value even during the count-up.
		drawTimer(g, GameState.elapsedTime, rects[9],
				false);

		// During count-up each value rises by one per frame until it reaches the real one: 12
		// kills show 5 at frame 5 and 12 from frame 12.
		if (countingUp) {
			// 数字随帧数增长到实际值
			drawOutlinedText(
					g,
					((frame > getHealthPercent()) ? getHealthPercent() : frame) + "%", rects[10],
					0, 0x40F900, Graphics.TOP
					| Graphics.HCENTER);
			drawOutlinedText(g, String.valueOf(
					(frame > GameState.soldiersKilled) ? GameState.soldiersKilled
							: frame), rects[11], 0, 0x40F900,
					Graphics.TOP | Graphics.HCENTER);
			drawOutlinedText(g, String.valueOf(
					(frame > GameState.tanksDestroyed) ? GameState.tanksDestroyed
							: frame), rects[12], 0, 0x40F900,
					Graphics.TOP | Graphics.HCENTER);
			drawOutlinedText(g, String.valueOf(
					(frame > GameState.fortsDestroyed) ? GameState.fortsDestroyed
							: frame), rects[13], 0, 0x40F900,
					Graphics.TOP | Graphics.HCENTER);
			drawOutlinedText(g, String.valueOf(
					(frame > GameState.alliesLost) ? GameState.alliesLost
							: frame), rects[14], 0, 0x40F900,
					Graphics.TOP | Graphics.HCENTER);
			drawOutlinedText(g, String.valueOf(
					(frame > GameState.civiliansKilled) ? GameState.civiliansKilled
							: frame), rects[15], 0, 0x40F900,
					Graphics.TOP | Graphics.HCENTER);
		} else {
			// After the first key press the real values are shown at once.
			drawOutlinedText(g, getHealthPercent() + "%", rects[10], 0,
					0x40F900, Graphics.TOP
					| Graphics.HCENTER);
			drawOutlinedText(g, String.valueOf(GameState.soldiersKilled), rects[11], 0, 0x40F900,
					Graphics.TOP | Graphics.HCENTER);
			drawOutlinedText(g, String.valueOf(GameState.tanksDestroyed), rects[12], 0, 0x40F900,
					Graphics.TOP | Graphics.HCENTER);
			drawOutlinedText(g, String.valueOf(GameState.fortsDestroyed), rects[13], 0, 0x40F900,
					Graphics.TOP | Graphics.HCENTER);
			drawOutlinedText(g, String.valueOf(GameState.alliesLost), rects[14], 0, 0x40F900,
					Graphics.TOP | Graphics.HCENTER);
			drawOutlinedText(g, String.valueOf(GameState.civiliansKilled), rects[15], 0, 0x40F900,
					Graphics.TOP | Graphics.HCENTER);
		}

		// 星级评价
		for (int i = 0; i < starCount; i++) {
			// One asterisk per star, 20 px apart, starting half the rect width left of its x.
			drawOutlinedText(g, "*", new int[] {
					rects[16][0],
					rects[16][1] - rects[16][3]
							/ 2 + i * 20,
					rects[16][2],
					rects[16][3], rects[16][4] },
					0, 0x40F900, Graphics.TOP
							| Graphics.HCENTER);
		}

		// 提示“按任意键确认”
		drawSpriteGroup(g, 9, rects[17]);
		drawOutlinedText(g, "\u6309\u4efb\u610f\u952e\u786e\u8ba4", rects[17], 0, 0xA29D77,
				Graphics.TOP | Graphics.HCENTER);

		// 激活信息提示
		if (messageShowing) {
			// Messages show in the shared popup; the wrapped text draws the current queue entry.
			int[][] rects2 = getLayout(0x80002);
			drawLayout(g, 29);

			g.setColor(0xFF0000);
			drawText(g, scoreTexts[1], rects2[1],
					Graphics.TOP | Graphics.HCENTER);

			g.setColor(0x40F900);
			drawWrappedText(g, (String) messageQueue.elementAt(messageIndex), 0,
					rects2[2], Graphics.TOP | Graphics.HCENTER, 0);

			drawSpriteGroup(g, 9, rects2[5]);
			drawOutlinedText(g, "\u6309\u4efb\u610f\u952e\u786e\u8ba4", rects2[5], 0, 0xA29D77,
					Graphics.TOP | Graphics.HCENTER);
		}

		// Merit stays visible on the score screen.
		drawScoreBar(g);
	}

	private static final void resetScroll() {
		// The ending box below is 168 px tall, so the first line starts at its bottom edge.
		scrollOffset = 168;
	}

	// 结尾剧情滚动，结束后回到主菜单
	private static final void drawStory(final Graphics g) {
		// Outlined text in the box from (20, 20), 136 wide and 168 tall.
		int textBottom = drawWrappedText(g, scrollText, scrollOffset, new int[] { 0,
				20, 20, 136, 168 }, Graphics.TOP
				| Graphics.HCENTER, 1);

		scrollOffset -= 4;
		// The text's on-screen bottom is textBottom + scrollOffset, so this fires once that bottom
		// is more than 10 px above the top edge.
		if (scrollOffset < -textBottom - 10) {
			// The menu image set is loaded before the main menu returns, since its sprites come
			// from it.
			loadImages(0);
			popScreen();
			pushScreen(0);
		}

	}

	// 暂停中的震动设置
	public static final void drawVibrateSetting(final Graphics g) {
		// Drawn at fixed positions, not from a layout.
		g.setColor(0xFFFFFF);
		if (GameState.vibrationOn) {
			g.drawString("\u9707\u52a8\u8bbe\u7f6e: \u5f00", 88, 104,
					Graphics.TOP | Graphics.HCENTER);
		} else {
			g.drawString("\u9707\u52a8\u8bbe\u7f6e: \u5173", 88, 104,
					Graphics.TOP | Graphics.HCENTER);
		}
		// Soft-key labels sit at the bottom corners, 5 px above the screen's bottom edge.
		g.drawString("\u786e\u5b9a", 0, 203, Graphics.BOTTOM | Graphics.LEFT);
		g.drawString("\u8fd4\u56de", 176, 203, Graphics.BOTTOM | Graphics.RIGHT);
	}

	public static final void updateVibrateSetting() {
		// Confirm flips vibration straight away, vibrating for 1000 ms when it turns on; nothing
		// is saved here.
		if (KeyInput.isPressed(KeyInput.SOFT_LEFT | KeyInput.FIRE)) {
			if (!GameState.vibrationOn) {
				Display.getDisplay(CMIDlet.instance).vibrate(1000);
				GameState.vibrationOn = true;
			} else {
				GameState.vibrationOn = false;
			}
		} else if (KeyInput.isPressed(KeyInput.SOFT_RIGHT)) {
			// Back returns to the pause menu.
			popScreen();
			pushScreen(7);
		}
	}

	// 暂停中的帮助
	public static final void drawHelpText(final Graphics g) {
		// Uses help's text box from layout 0x20000 without the frame or scrollbar.
		int[][] rects = getLayout(0x20000);
		g.setColor(0xFFFFFF);
		// Same held-key scrolling and bound as drawHelp.
		int overhang = drawWrappedText(g, helpTexts[1], scrollOffset, rects[2],
				Graphics.TOP | Graphics.LEFT, 0) - (rects[2][2] + rects[2][4]);
		if (KeyInput.isHeld(KeyInput.DOWN)) {
			if (scrollOffset > -overhang) {
				scrollOffset -= 5;
			}
		} else if (KeyInput.isHeld(KeyInput.UP) && scrollOffset < 0) {
			scrollOffset += 5;
		}
		g.drawString("\u8fd4\u56de", 176, 203, Graphics.BOTTOM | Graphics.RIGHT);
	}

	public static final void updateHelpBack() {
		// Back returns to the pause menu.
		switch (pollSoftKey()) {
			case -2:
				popScreen();
				pushScreen(7);
				break;
			default:
				break;
		}
	}

	public static void loadImages(final int imageSet) {
		// Releasing first means only the chosen set is loaded; any slot outside it becomes null.
		try {

			// 先释放现存的
			releaseImages();

			// Set 0 fills the menu slots 4, 6, 7, 10 and 21; set 1 fills the battle HUD slots 3,
			// 15 to 20, 22 and 23. Other values only clear the images.
			switch (imageSet) {
			case 0: {
				images[4] = Image.createImage("/bin/tank.png");
				images[6] = Image.createImage("/bin/pintu.png");
				images[7] = Image.createImage("/bin/biaoti.png");
				images[10] = Image.createImage("/bin/tankAttribute_1.png");
				images[21] = Image.createImage("/bin/shizi03.png");
				break;
			}

			case 1: {
				images[3] = Image.createImage("/bin/gameui.png");

				// 血条
				images[15] = Image
						.createImage("/bin/hp.png");
				images[16] = Image.createImage(
						"/bin/hp1.png");

				// 装甲条与能量条
				images[17] = Image.createImage(
						"/bin/zhuangdang.png");
				images[18] = Image.createImage(
						"/bin/planetime.png");

				// 数字图片
				images[19] = Image.createImage("/bin/shizi01.png");
				images[20] = Image.createImage("/bin/shizi02.png");

				// 小地图标记
				images[22] = Image.createImage(
						"/bin/black-star.png");
				images[23] = Image
						.createImage("/bin/red-star.png");
				break;
			}

			default:

				break;
			}
		} catch (Exception e) {
			// A failed load stops the set there; slots loaded before the failure keep their images
			// and the rest stay null.
			System.out.println("GameUI:loadImages():ERROR!");
		}
	}

	/** 释放所有界面图像 */
	public static final void releaseImages() {
		// Every slot is cleared, so drawing after this needs a new loadImages call.
		for (int i = 0; i < images.length; ++i) {
			images[i] = null;
		}
		// A hint to the VM to reclaim the released images.
		System.gc();
	}
}
