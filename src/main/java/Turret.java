/**
 * 要塞：固定的炮位，不在小地图上显示
 */
public class Turret extends Unit {
}
