/*
 * Plays one wav resource at a time through MMAPI: playerMusic closes any running player, records
 * the id in current and starts a new Player, which loops forever when built with isLoop; any
 * failure leaves player null.
 */
package main;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * 声音：音乐（循环）与音效（一次），MMAPI 播放 /sound/{id}.wav。
 * 没有声音设备时播放失败被吞下，游戏照常。
 */
public class Sound {
	boolean isOpen = true;
	/** 正在放的音乐，-1 没有 */
	byte current = -1;
	private final boolean isLoop;
	private Player player;

	Sound(boolean isLoop) {
		this.isLoop = isLoop;
	}

	void playerMusic(byte id) {
		if (!isOpen) {
			return;
		}
		// closeMusic resets current to -1, so the new id must be stored after it.
		closeMusic();
		current = id;
		try {
			InputStream in = getClass().getResourceAsStream("/sound/" + id + ".wav");
			player = Manager.createPlayer(in, "audio/x-wav");
			if (isLoop) {
				player.setLoopCount(-1);
			}
			player.start();
		} catch (Throwable e) {
			player = null;
		}
	}

	void closeMusic() {
		current = -1;
		if (player != null) {
			try {
				player.close();
			} catch (Throwable e) {
			}
			player = null;
		}
	}
}
