/*
 * Part of the local stand-in for the game server (see GameServer): builds the plain placeholder
 * data files it serves. Images are small solid PNGs, one colour a file name; audio is short
 * silence (Ogg Opus, for ".ogg" names). Nothing here is real game data.
 */
package com.renralia.server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

final class PlaceholderFiles {

	/** Side of the square placeholder images in pixels. */
	private static final int IMAGE_SIZE = 32;

	private PlaceholderFiles() {
	}

	/** Opus frames of 20 ms in the silent Ogg (0.1 s). */
	private static final int OGG_FRAMES = 5;
	/** One 20 ms full-band mono Opus frame of silence. */
	private static final byte[] OPUS_SILENCE = { (byte) 0xF8, (byte) 0xFF, (byte) 0xFE };
	private static final int OPUS_PRE_SKIP = 312;

	/**
	 * @return the placeholder content for a file name: Ogg for ".ogg", otherwise a PNG
	 */
	static byte[] create(String fileName) {
		if (fileName.endsWith(".ogg")) {
			return silentOgg();
		}
		return solidPng(fileName.hashCode() & 0xFFFFFF);
	}

	/**
	 * @return a PNG of one colour
	 */
	static byte[] solidPng(int rgb) {
		BufferedImage image = new BufferedImage(IMAGE_SIZE, IMAGE_SIZE, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < IMAGE_SIZE; y++) {
			for (int x = 0; x < IMAGE_SIZE; x++) {
				image.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(image, "png", out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return out.toByteArray();
	}

	/**
	 * @return an Ogg Opus stream of mono silence: the two header pages and one audio page
	 */
	static byte[] silentOgg() {
		byte[] head = new byte[19];
		putAscii(head, 0, "OpusHead");
		head[8] = 1;					// version
		head[9] = 1;					// channels
		putShort(head, 10, OPUS_PRE_SKIP);
		putInt(head, 12, 48000);		// input sample rate
		// output gain 0, mapping family 0
		String vendor = "placeholder";
		byte[] tags = new byte[8 + 4 + vendor.length() + 4];
		putAscii(tags, 0, "OpusTags");
		putInt(tags, 8, vendor.length());
		putAscii(tags, 12, vendor);
		// no user comments
		byte[][] frames = new byte[OGG_FRAMES][];
		for (int i = 0; i < OGG_FRAMES; i++) {
			frames[i] = OPUS_SILENCE;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		oggPage(out, 0x02, 0, 0, new byte[][] { head });
		oggPage(out, 0x00, 0, 1, new byte[][] { tags });
		oggPage(out, 0x04, OPUS_PRE_SKIP + OGG_FRAMES * 960, 2, frames);
		return out.toByteArray();
	}

	/** Writes one Ogg page holding whole packets (each under 255 bytes). */
	private static void oggPage(ByteArrayOutputStream out, int type, long granule, int sequence, byte[][] packets) {
		int size = 0;
		for (byte[] packet : packets) {
			size += packet.length;
		}
		byte[] page = new byte[27 + packets.length + size];
		putAscii(page, 0, "OggS");
		page[5] = (byte) type;
		putInt(page, 6, (int) granule);
		putInt(page, 10, (int) (granule >>> 32));
		putInt(page, 14, 1);			// stream serial number
		putInt(page, 18, sequence);
		page[26] = (byte) packets.length;
		int at = 27 + packets.length;
		for (int i = 0; i < packets.length; i++) {
			page[27 + i] = (byte) packets[i].length;
			System.arraycopy(packets[i], 0, page, at, packets[i].length);
			at += packets[i].length;
		}
		putInt(page, 22, oggCrc(page));
		out.write(page, 0, page.length);
	}

	/** The Ogg checksum: CRC-32, polynomial 0x04C11DB7, not reflected, initial value 0. */
	private static int oggCrc(byte[] data) {
		int crc = 0;
		for (byte b : data) {
			crc ^= (b & 0xFF) << 24;
			for (int k = 0; k < 8; k++) {
				crc = (crc & 0x80000000) != 0 ? (crc << 1) ^ 0x04C11DB7 : crc << 1;
			}
		}
		return crc;
	}

	/**
	 * @return a zip holding each entry flat under its name, in the map's order
	 */
	static byte[] zip(Map<String, byte[]> files) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(out)) {
			for (Map.Entry<String, byte[]> file : files.entrySet()) {
				zip.putNextEntry(new ZipEntry(file.getKey()));
				zip.write(file.getValue());
				zip.closeEntry();
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return out.toByteArray();
	}

	private static void putAscii(byte[] b, int at, String s) {
		for (int i = 0; i < s.length(); i++) {
			b[at + i] = (byte) s.charAt(i);
		}
	}

	private static void putInt(byte[] b, int at, int v) {
		putShort(b, at, v & 0xFFFF);
		putShort(b, at + 2, (v >>> 16) & 0xFFFF);
	}

	private static void putShort(byte[] b, int at, int v) {
		b[at] = (byte) (v & 0xFF);
		b[at + 1] = (byte) ((v >>> 8) & 0xFF);
	}
}
