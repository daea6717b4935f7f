package dev.lone.cinematicstudio.main;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.utility.MinecraftReflection;
import com.comphenix.protocol.wrappers.MinecraftKey;

import dev.lone.cinematicstudio.nms.effects.NmsManager;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.awt.Color;
import java.nio.charset.StandardCharsets;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class DebugMarkers
{
	/**
	 * Custom-payload channels for the client's game-test debug markers.
	 */
	private static final MinecraftKey ADD_MARKER_KEY = new MinecraftKey("debug/game_test_add_marker");
	private static final MinecraftKey CLEAR_MARKERS_KEY = new MinecraftKey("debug/game_test_clear");

	public static int toTranslucentRgb(Color color)
	{
		// Alpha goes in the top byte, so pure red becomes 0x7FFF0000.
		return new Color(color.getRed(), color.getGreen(), color.getBlue(), 127).getRGB(); // with transparency
	}

	/**
	 * Adds a marker with the given color at the given position in the world.
	 */
	public static void sendMarker(Player player, Location pos, int color, String text)
	{
		// 999999999 ticks is about 578 days at 20 ticks per second, so the marker effectively
		// stays.
		sendTimedMarker(player, pos, color, 999999999, text);
	}

	/**
	 * Adds a marker with the given color at the given position in the world, and removes it after the given number of ticks.
	 */
	public static void sendTimedMarker(Player player, Location pos, int color, int duration, String text)
	{
		PacketContainer packet = new PacketContainer(PacketType.Play.Server.CUSTOM_PAYLOAD);
		ByteBuf buf = Unpooled.buffer();

		// The payload layout is position, color, text, duration; reordering these writes breaks
		// decoding.
		buf.writeLong(encodePosition(pos));
		buf.writeInt(color);
		writeString(buf, text);
		buf.writeInt(duration);
		packet.getMinecraftKeys().write(0, ADD_MARKER_KEY);
		packet.getModifier().withType(ByteBuf.class).write(0, toPacketDataSerializer(buf));
		try
		{
			ProtocolLibrary.getProtocolManager().sendServerPacket(player, packet);
		}
		catch (Exception e)
		{
			throw new RuntimeException("Cannot send packet " + packet, e);
		}
	}

	/**
	 * Clears all markers from the game test debugger.
	 */
	public static void clearMarkers(Player player)
	{
		PacketContainer packet = new PacketContainer(PacketType.Play.Server.CUSTOM_PAYLOAD);
		packet.getMinecraftKeys().write(0, CLEAR_MARKERS_KEY);
		// The clear payload carries no data.
		packet.getModifier().write(1, toPacketDataSerializer(Unpooled.wrappedBuffer(new byte[0])));
		NmsManager.sendPacket(player, packet);
	}

	private static Object toPacketDataSerializer(ByteBuf buf)
	{
		return MinecraftReflection.getPacketDataSerializer(buf);
	}

	// Packs block coordinates into a long: x in the top 26 bits, z in the next 26, y in the low 12
	private static long encodePosition(Location pos)
	{
		// x and z wrap outside -33554432..33554431, and y outside -2048..2047. For example, (1, 2,
		// 3) packs to 274877919234.
		return ((long) pos.getBlockX() & 67108863L) << 38 | (long) pos.getBlockY() & 4095L | ((long) pos.getBlockZ() & 67108863L) << 12;
	}

	// Writes the UTF-8 byte length as a VarInt, followed by the bytes
	private static void writeString(ByteBuf buffer, String string)
	{
		byte[] stringBytes = string.getBytes(StandardCharsets.UTF_8);

		int length = stringBytes.length;

		// Seven bits per byte, low group first, with the high bit flagging more bytes: a length of
		// 300 writes 0xAC then 0x02.
		for (; ((length & 0xFFFFFF80) != 0); length >>>= 7)
		{
			buffer.writeByte((length & 0x7F) | 0x80);
		}

		buffer.writeByte(length);
		buffer.writeBytes(stringBytes);
	}
}
