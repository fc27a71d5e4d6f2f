/*
 * Draws the battle in map coordinates. The camera origin follows the player, the Graphics is
 * translated by it, and the grid, live mines, live units, shells, gun tracer and player tank are
 * drawn in that order, so later items cover earlier ones. onScreen uses the same origin, and
 * GameState relies on it to decide what can be locked or hit by support.
 */
import javax.microedition.lcdui.Graphics;

/**
 * 战斗画面，GameState.currentView。
 *
 * 战场和单位的美术缺失：这里的 drawField 只用纯色图形代替地图、单位和炮弹（占位绘制），
 * 界面层由 GameScreens.drawLayers 叠加在上面。
 */
public class Hud {

	/** 显示任务计时面板 */
	public boolean timerVisible;

	/** 镜头左上角的地图坐标：以玩家为中心，不出地图 */
	public int originX() {
		// 88 and 104 are half the view, so the player is centred, and the clamp keeps the origin
		// between 0 and the map size minus the view. On a 352-wide map, a player at x 40 gives
		// origin 0 and at x 300 gives 176.
		return Unit.clamp(GameState.player.data[Unit.X] - 88, Stage.mapWidth - 176);
	}

	public int originY() {
		return Unit.clamp(GameState.player.data[Unit.Y] - 104, Stage.mapHeight - 208);
	}

	public boolean onScreen(Unit unit) {
		int x = unit.data[Unit.X] - originX();
		int y = unit.data[Unit.Y] - originY();
		// Only the unit's centre is tested, so a unit partly off the edge counts by its centre
		// alone.
		return x >= 0 && x < 176 && y >= 0 && y < 208;
	}

	public void drawField(Graphics g) {
		int ox = originX();
		int oy = originY();
		g.setColor(0x4B5A2A);
		g.fillRect(0, 0, 176, 208);
		g.translate(-ox, -oy);

		// 地面网格，移动时可见
		g.setColor(0x5E6E36);
		for (int x = 0; x <= Stage.mapWidth; x += 32) {
			g.drawLine(x, 0, x, Stage.mapHeight);
		}
		for (int y = 0; y <= Stage.mapHeight; y += 32) {
			g.drawLine(0, y, Stage.mapWidth, y);
		}

		// 地雷
		g.setColor(0x2600FF);
		for (int i = 0; i < GameState.markers.length; ++i) {
			Unit mine = GameState.markers[i];
			if (mine.hasFlag(16)) {
				g.drawLine(mine.data[Unit.X] - 3, mine.data[Unit.Y] - 3, mine.data[Unit.X] + 3, mine.data[Unit.Y] + 3);
				g.drawLine(mine.data[Unit.X] - 3, mine.data[Unit.Y] + 3, mine.data[Unit.X] + 3, mine.data[Unit.Y] - 3);
			}
		}

		Unit locked = GameState.lockedTarget();
		for (int i = 0; i < GameState.units.length; ++i) {
			Unit unit = GameState.units[i];
			if (!unit.hasFlag(16)) {
				continue;
			}
			int color = unit.hasFlag(32) ? 0x00CC00 : unit.hasFlag(256) ? 0xFFFFFF : 0xCC2222;
			int size = unit instanceof Turret ? 18 : unit.hasFlag(64) ? 14 : 5;
			// 被击中时闪烁
			if (unit.alertTime > 0 && GameState.elapsedTime % 2 == 0) {
				color = 0xFFFF00;
			}
			drawUnit(g, unit, size, color);
			// 锁定的敌军加上白框
			if (unit == locked) {
				g.setColor(0xFFFFFF);
				g.drawRect(unit.data[Unit.X] - size, unit.data[Unit.Y] - size, 2 * size, 2 * size);
			}
		}

		g.setColor(0xFFFF00);
		for (int i = 0; i < GameState.shells.size(); ++i) {
			int[] shell = (int[]) GameState.shells.elementAt(i);
			g.fillRect(shell[0] - 1, shell[1] - 1, 3, 3);
		}

		// 机枪的曳光
		if (GameState.gunTarget != null) {
			g.drawLine(GameState.player.data[Unit.X], GameState.player.data[Unit.Y], GameState.gunTarget.data[Unit.X],
					GameState.gunTarget.data[Unit.Y]);
		}
		drawUnit(g, GameState.player, 14, 0x40F900);
		// The translation is undone so the layers drawn afterwards use screen coordinates.
		g.translate(ox, oy);
	}

	/** 方块表示单位，炮管指向朝向 */
	private static void drawUnit(Graphics g, Unit unit, int size, int color) {
		int x = unit.data[Unit.X];
		int y = unit.data[Unit.Y];
		g.setColor(color);
		g.fillRect(x - size / 2, y - size / 2, size, size);
		g.setColor(0);
		g.drawLine(x, y, x + unit.data[Unit.FACE_X] * size, y + unit.data[Unit.FACE_Y] * size);
	}
}
