package main;

/**
 * 一个角色（主角或敌人）的数据。
 */
public class RoleInfo {
	/** 脚下点的世界坐标 */
	int x, y;
	/** 角色名（画布 roleName 的序号） */
	byte bodyName;
	/** 类型（画布 roleTypeImageInfo 的类型，动作与帧的套） */
	byte type;
	/** 指令：2 攻击中，7 使用技能 */
	byte order;
	/** 当前动作，13/14 为技能姿势 */
	byte currentState;
	/** 当前动作的第几步 */
	byte frameIndex;
	/** 朝向：true 朝右 */
	boolean direction = true;
	/** 技能名图片 */
	byte skillType;
	boolean isDrawSprite = true;
	int leavel;
	int life, nonceLife;
	/** 血条缓动宽度，由画布写 */
	int bloodLife;
	int dander, nonceDander;
	int experience, nonceExperience;
	int attack, defend, doubleAttack;
	boolean isHaveStartDialog, isHaveDeadDialog, isHaveStartTishi;
	/** 每帧走的像素 */
	int speed;
	/** 走向的目标点 */
	int targetX, targetY;
	/** 攻击间隔、受伤与死亡的计时（帧） */
	int attackTime, stateTime;
	/** 灼烧、定身剩余帧 */
	int burnTime, freezeTime;
	boolean isBoss;
	/** 主动攻击主角（坏警长没惹他时不动手） */
	boolean isAngry = true;
	/** 撤退中 */
	boolean isRetreat;
	/** 本关第几次出场（对话用） */
	byte times;
	/** 击败后给的经验 */
	int giveExperience;
}
