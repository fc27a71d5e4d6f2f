/**
 * 战场单位：士兵、坦克、要塞、友军、平民，以及地雷
 */
public class Unit {

	// data 下标
	public static final int HP = 0;
	public static final int FIREPOWER = 1;
	public static final int SPEED = 2;
	// 装弹帧数与剩余装弹帧数
	public static final int RELOAD = 3;
	public static final int COOLDOWN = 4;
	// 朝向，各为 -1、0、1
	public static final int FACE_X = 5;
	public static final int FACE_Y = 6;
	public static final int RANGE = 7;
	// 地图坐标
	public static final int X = 8;
	public static final int Y = 9;

	/**
	 * Indexed by the constants above; X and Y are map pixels.
	 */
	public int[] data = new int[10];
	/** 16 存活并显示在小地图上；32 友军，64 敌军坦克与要塞，128 敌军士兵，256 平民 */
	public int flags;
	/** 被击中后闪烁的剩余帧数 */
	public int alertTime;

	public boolean hasFlag(int flag) {
		return (flags & flag) != 0;
	}

	/** 朝 (dx, dy) 移动一步，不出地图 */
	public void step(int dx, int dy) {
		// Facing is set even when the clamp stops the move. Movement is SPEED on each axis, so
		// with SPEED 0 the unit only turns.
		data[FACE_X] = dx;
		data[FACE_Y] = dy;
		data[X] = clamp(data[X] + dx * data[SPEED], Stage.mapWidth);
		data[Y] = clamp(data[Y] + dy * data[SPEED], Stage.mapHeight);
	}

	static int clamp(int value, int max) {
		// The range is 0..max inclusive.
		return value < 0 ? 0 : value > max ? max : value;
	}
}
