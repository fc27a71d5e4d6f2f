/*
 * Holds the single game font and metrics worked out from it once at class load. baselineOffset
 * lets a caller centre a line of text by adding it to a midline y.
 */
import javax.microedition.lcdui.Font;

/**
 * 字体与文本度量：界面只用一种系统字体
 */
public class Layout {

	public static final Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
	public static final Font titleFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);

	// 一个汉字的宽度
	public static final int charWidth = font.charWidth('\u4e2d');
	public static final int lineHeight = font.getHeight();
	// 基线相对于行中线的偏移，文本以 BASELINE 对齐时借此垂直居中
	public static final int baselineOffset = font.getBaselinePosition() - lineHeight / 2;
}
