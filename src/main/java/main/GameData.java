package main;

/**
 * 画布实现的游戏数据接口。
 */
public interface GameData {
}
