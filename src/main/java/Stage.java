/*
 * Builds a level from its row in levels. It sets the map size, puts the player near the bottom
 * centre, creates one Unit (or Turret for forts) per count in kinds order, and scatters mines.
 * Positions come from a Random seeded with the level index, so each level is laid out the same way
 * every time.
 */
import java.util.Random;

/**
 * 关卡战场：每关一行数据，开战时据此布置单位和地雷
 */
public class Stage {

	public static int mapWidth;
	public static int mapHeight;

	/** 每关: 地图宽, 地图高, 士兵, 坦克, 要塞, 友军, 平民, 地雷 */
	private static final short[][] levels = {
			{ 352, 416, 6, 2, 1, 3, 2, 3 },
			{ 352, 480, 8, 3, 1, 3, 3, 4 },
			{ 416, 480, 8, 3, 2, 4, 3, 5 },
			{ 416, 544, 10, 4, 2, 4, 4, 6 },
			{ 480, 544, 10, 4, 3, 4, 4, 7 },
			{ 480, 608, 12, 5, 3, 5, 4, 8 },
			{ 544, 608, 12, 5, 4, 5, 5, 9 },
			{ 544, 672, 14, 6, 4, 5, 5, 10 },
			{ 608, 672, 14, 6, 5, 6, 5, 11 },
			{ 608, 736, 16, 7, 5, 6, 6, 12 },
			{ 672, 736, 16, 8, 6, 6, 6, 13 },
			{ 704, 800, 18, 9, 6, 6, 6, 14 }, };

	/** 士兵, 坦克, 要塞, 友军, 平民: 标记, 生命, 每关加生命, 火力, 每关加火力, 速度, 装弹帧数, 射程 */
	private static final short[][] kinds = {
			{ 16 | 128, 20, 2, 0, 0, 0, 0, 0 },
			{ 16 | 64, 80, 20, 8, 1, 2, 30, 110 },
			{ 16 | 64, 120, 30, 12, 1, 0, 40, 130 },
			{ 16 | 32, 20, 0, 0, 0, 0, 0, 0 },
			{ 16 | 256, 10, 0, 0, 0, 0, 0, 0 }, };

	/** 本关敌军坦克与要塞的数量：{坦克, 要塞} */
	public static int[] targets(int level) {
		// Columns 3 and 4 hold the tank and fort counts.
		return new int[] { levels[level][3], levels[level][4] };
	}

	/** 布置第 level 关：地图尺寸、玩家位置、GameState.units 与 GameState.markers */
	public static void build(int level) {
		short[] row = levels[level];
		mapWidth = row[0];
		mapHeight = row[1];
		Random random = new Random(level);

		GameState.player.data[Unit.X] = mapWidth / 2;
		GameState.player.data[Unit.Y] = mapHeight - 30;

		int count = 0;
		// Columns 2 to 6 give one count per kinds row, so units is ordered soldiers, tanks, forts,
		// allies, civilians. Level 0 gives 6 + 2 + 1 + 3 + 2 = 14 units, with the first tank at
		// index 6.
		for (int k = 0; k < kinds.length; ++k) {
			count += row[2 + k];
		}
		GameState.units = new Unit[count];
		int n = 0;
		for (int k = 0; k < kinds.length; ++k) {
			short[] kind = kinds[k];
			for (int i = 0; i < row[2 + k]; ++i) {
				Unit unit = k == 2 ? new Turret() : new Unit();
				unit.flags = kind[0];
				// Health and firepower grow with the level index: a tank on level 2 has 80 + 2 *
				// 20 = 120 HP and 8 + 2 = 10 firepower.
				unit.data[Unit.HP] = kind[1] + kind[2] * level;
				unit.data[Unit.FIREPOWER] = kind[3] + kind[4] * level;
				unit.data[Unit.SPEED] = kind[5];
				unit.data[Unit.RELOAD] = kind[6];
				// The cooldown starts full, so no unit fires during its first RELOAD frames.
				unit.data[Unit.COOLDOWN] = kind[6];
				unit.data[Unit.RANGE] = kind[7];
				// 敌军布置在远离玩家出发点的地方
				place(unit, random, k < 3 ? 200 : 80);
				GameState.units[n++] = unit;
			}
		}

		GameState.markers = new Unit[row[7]];
		for (int i = 0; i < GameState.markers.length; ++i) {
			GameState.markers[i] = new Unit();
			GameState.markers[i].flags = 16;
			place(GameState.markers[i], random, 80);
		}
	}

	private static void place(Unit unit, Random random, int clearance) {
		unit.data[Unit.X] = 16 + random.nextInt(mapWidth - 32);
		// x falls in 16..mapWidth-17 and y in 16..mapHeight-17-clearance, which keeps a bottom
		// strip clear near the player's start.
		unit.data[Unit.Y] = 16 + random.nextInt(mapHeight - 32 - clearance);
	}
}
