package main;

/**
 * 一个角色（主角或敌人）的数据。
 */
public class RoleInfo {
	/** 脚下点的世界坐标 */
	int x, y;
	/** 角色名（画布 roleName 的序号） */
	byte bodyName;
	/** 指令：2 攻击中，7 使用技能 */
	byte order;
	/** 当前动作，13/14 为技能姿势 */
	byte currentState;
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
}
