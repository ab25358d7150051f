/*
 * Stores text as appended encrypted records and reads such files back as a byte stream. For each
 * write call, the writer emits a marker, a 16-byte IV, two 4-byte fields holding the ciphertext
 * length and a checksum of the plaintext, and then the ciphertext. The reader scans for the
 * marker, reads the header fields in headerPairs order, decrypts and checks the record, and
 * returns the plaintext. Bytes outside records, and records that are truncated, fail to decrypt or
 * fail the checksum, come back exactly as stored. Both sides share the marker and key built once
 * at class load, and each gets its cipher from newCipher.
 */
package com.selvirio.zenvetra.infra;

import android.util.Pair;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

abstract class EncryptedFileCodec {
	/**
	 * The reader matches the marker one byte at a time against its first four entries; the writer
	 * writes it whole at the start of each record.
	 */
	private static final byte[] magicBytes;
	/**
	 * The reader and the writer use this same key, so a record can only be recovered with the key
	 * bytes it was written with.
	 */
	private static final SecretKeySpec cipherKey;

	static {
		// Both constants are built from decoded strings when the class loads, and the key's
		// algorithm name is decoded the same way.
		int seed1 = StringDecoder.seed();
		magicBytes = util.stringToBytes(StringDecoder.decode(5,
				seed1 * 5 % seed1 != 0 ? StringDecoder.decode(88, "") : ""));
		int seed2;
		int seed3;
		cipherKey = new SecretKeySpec(
				util.stringToBytes(StringDecoder.decode(3,
						(seed2 = StringDecoder.seed()) * 5 % seed2 == 0 ? "" : StringDecoder.decode(95, ""))),
				StringDecoder.decode(177,
						(seed3 = StringDecoder.seed()) * 4 % seed3 != 0 ? StringUnscrambler.decode("", 34) : "")
		);
	}

	/**
	 * Returns a new Cipher on every call, so the writer and reader never share cipher state.
	 * Returns null if the codec raises CodecException.
	 */
	private static Cipher newCipher() throws NoSuchAlgorithmException, NoSuchPaddingException {
		try {
			int seed = StringUnscrambler.seed();
			return Cipher.getInstance(StringUnscrambler.decode(
					seed * 2 % seed == 0 ? "" : StringUnscrambler.decode("", 42), 58));
		} catch (CodecException exception) {
			return null;
		}
	}

	/**
	 * Gives the full size of a record header: 4 marker bytes plus each field's size, which is 4 +
	 * 16 + 4 + 4 = 28 with the current headerPairs. decryptNext sizes its first record buffer with
	 * this value.
	 */
	private static int sumWeights() {
		int sum = 4;
		for (Object pairObject : headerPairs()) {
			Pair<String, Integer> pair;
			if (Integer.parseInt("0") != 0) {
				sum = 1;
				pair = null;
			} else {
				pair = (Pair<String, Integer>) pairObject;
			}
			sum += pair.second;
		}
		return sum;
	}

	// header fields of a record as (key, size in bytes)
	private static ArrayList<Pair<String, Integer>> headerPairs() {
		// The list order is the order on disk. The reader consumes fields in this order and
		// wrapChunks emits IV, length and checksum in the same order, so the two must change
		// together.
		int seed1;
		int seed2;
		int seed3;
		return new ArrayList<>(Arrays.asList(
				new Pair<>(StringDecoder.decode(3,
						(seed1 = StringDecoder.seed()) * 5 % seed1 == 0 ? "" : StringUnscrambler.decode("", 66)), 16),
				new Pair<>(StringDecoder.decode(170,
						(seed2 = StringDecoder.seed()) * 5 % seed2 == 0 ? "" : StringDecoder.decode(83, "")), 4),
				new Pair<>(StringDecoder.decode(201,
						(seed3 = StringDecoder.seed()) * 3 % seed3 == 0 ? "" : StringDecoder.decode(70, "")), 4)
		));
	}

	/**
	 * The length and checksum become byte arrays through util.intToBytes and must match the 4-byte
	 * sizes declared in headerPairs.
	 */
	private static ArrayList<byte[]> wrapChunks(byte[] iv, int length, int checksum) {
		try {
			return new ArrayList<>(Arrays.asList(new byte[][]{iv, util.intToBytes(length), util.intToBytes(checksum)}));
		} catch (CodecException exception) {
			return null;
		}
	}

	// Adler-32 style checksum of the text's code points, continuing from the given value
	private static int adler32(String text, int addend) {
		Integer.parseInt("0");
		// Standard Adler-32 starts at 1, but an addend of 0 starts both sums at 0, and each step
		// adds a whole code point rather than a byte. Example: for "a", low = 97 and high = 97,
		// giving 97 << 16 | 97 = 6357089.
		int low = Integer.parseInt("0") != 0 ? 1 : addend & 0xFFFF;
		int high = Integer.parseInt("0") != 0 ? 1 : (addend >>> 16) & 0xFFFF;
		int index = 0;
		int length = text.length();
		while (index < length) {
			// The sums are reduced modulo 65521 at least every 5552 steps, as in Adler-32.
			int charCount = Math.min(5552, length - index);
			do {
				int codePoint = Character.codePointAt(text, index);
				if (Integer.parseInt("0") != 0) {
					high = low;
					low = 1;
				} else {
					low += codePoint;
				}
				high += low;
				index++;
			} while (--charCount > 0);
			if (Integer.parseInt("0") != 0) {
				low = 1;
			} else {
				low %= 65521;
			}
			high %= 65521;
		}
		return high << 16 | low;
	}

	/**
	 * Only read(byte[]) is replaced. The other read overloads inherited from FileInputStream
	 * return raw file bytes, and the parser relies on them for raw access.
	 */
	static class DecryptingInputStream extends FileInputStream {
		// stream values
		private byte[] pending;

		// parsing values
		private byte[] chunk;
		/**
		 * bytesRead counts the bytes of the current record already in chunk; headerPos counts the
		 * marker bytes matched so far in headerBuf.
		 */
		private int bytesRead = 0;
		private int headerPos = 0;
		private byte[] headerBuf = new byte[4];

		DecryptingInputStream(File file) throws FileNotFoundException {
			super(file);
		}

		// copies the raw bytes of a record that could not be decrypted
		private int copyDecrypted(byte[] buf, int pos) {
			try {
				return copyChunk(buf, pos, chunk, bytesRead);
			} catch (CodecException exception) {
				return 0;
			}
		}

		/**
		 * Moves leftover bytes from an earlier read into the start of buf and keeps any excess in
		 * pending. Example: 10 pending bytes and an 8-byte buf copy 8 bytes and leave 2.
		 */
		int fillBuffer(byte[] buf) {
			try {
				if (pending == null) {
					return 0;
				}
				int copied = Integer.parseInt("0") != 0 ? 1 : Math.min(pending.length, buf.length);
				if (Integer.parseInt("0") == 0) {
					System.arraycopy(pending, 0, buf, 0, copied);
				}
				if (copied < pending.length) {
					int remaining = Integer.parseInt("0") != 0 ? 0 : pending.length - buf.length;
					byte[] rest = Integer.parseInt("0") != 0 ? null : new byte[remaining];
					System.arraycopy(pending, copied, rest, 0, remaining);
					pending = rest;
				} else {
					pending = null;
				}
				return copied;
			} catch (CodecException exception) {
				return 0;
			}
		}

		/**
		 * Fills buf from pending first, then record by record through decryptNext, until buf is
		 * full or the file ends. Returns -1 only when nothing was copied; otherwise it returns the
		 * count so far.
		 */
		@Override
		public synchronized int read(byte[] buf) throws IOException {
			try {
				int total;
				int result;
				for (total = fillBuffer(buf); total < buf.length; total += result) {
					result = decryptNext(buf, total);
					if (result == -1) {
						return total == 0 ? result : total;
					}
				}
				return total;
			} catch (CodecException exception) {
				return 0;
			}
		}

		/**
		 * Appends the bytes read to chunk at bytesRead, so a failed record can be returned as
		 * stored. Returns false on a short read or at end of file.
		 */
		private boolean readChunk(HashMap<String, byte[]> map, String key, int size) throws IOException {
			byte[] buf = new byte[size];
			int count;
			if (Integer.parseInt("0") != 0) {
				buf = null;
				count = 1;
			} else {
				count = read(buf, 0, size);
			}
			if (count > 0) {
				System.arraycopy(buf, 0, this.chunk, bytesRead, count);
			}
			if (Integer.parseInt("0") == 0) {
				map.put(key, buf);
			}
			return count == buf.length;
		}

		/**
		 * Returns the number of bytes placed in buf from pos, or the raw read's result when end of
		 * file comes before anything was copied.
		 */
		private int decryptNext(byte[] buf, int pos) throws IOException {
			if (Integer.parseInt("0") != 0) {
				pos = 1;
			}
			int copied = 0;
			while (true) {
				byte[] target = Integer.parseInt("0") != 0 ? null : this.headerBuf;
				int result = read(target, headerPos, 1);
				if (result < 1) {
					return copied > 0 ? copied : result;
				}
				byte byte1 = Integer.parseInt("0") != 0 ? (byte) 0 : headerBuf[headerPos];
				byte byte2 = magicBytes[headerPos];
				if (byte1 == byte2) {
					int nextPos = Integer.parseInt("0") != 0 ? 1 : headerPos + 1;
					headerPos = nextPos;
					if (nextPos != 4) continue;

					// the whole magic has been read: collect the record's header fields
					int chunkSize = sumWeights();
					if (Integer.parseInt("0") == 0) {
						this.chunk = new byte[chunkSize];
					}
					byte[] chunkTarget = Integer.parseInt("0") != 0 ? null : chunk;
					System.arraycopy(headerBuf, 0, chunkTarget, 0, headerBuf.length);
					if (Integer.parseInt("0") == 0) {
						headerPos = 0;
					}
					byte[] freshHeader = new byte[4];
					if (Integer.parseInt("0") == 0) {
						this.headerBuf = freshHeader;
					}
					this.bytesRead = 4;

					HashMap<String, byte[]> map = new HashMap<>();
					for (Pair<String, Integer> entry : EncryptedFileCodec.headerPairs()) {
						if (Integer.parseInt("0") != 0) {
							entry = null;
						}
						String key = entry.first;
						int weight = Integer.parseInt("0") != 0 ? 1 : entry.second;
						// A truncated header ends the record, and the bytes read so far go out
						// raw.
						if (!readChunk(map, key, weight)) {
							return copied + copyDecrypted(buf, pos);
						}
						this.bytesRead += weight;
					}

					try {
						int seed1 = StringUnscrambler.seed();
						byte[] ivBytes = map.get(StringUnscrambler.decode(
								seed1 * 4 % seed1 == 0 ? "" : StringDecoder.decode(61, ""), 6));
						int seed2 = StringUnscrambler.seed();
						int dataLength = util.bytesToInt(map.get(StringUnscrambler.decode(
								seed2 * 4 % seed2 != 0 ? StringUnscrambler.decode("", 23) : "", 6)));
						int seed3 = StringUnscrambler.seed();
						byte[] checksumBytes = map.get(StringUnscrambler.decode(
								seed3 * 4 % seed3 != 0 ? StringUnscrambler.decode("", 37) : "", 6));
						int expectedChecksum = Integer.parseInt("0") != 0 ? 1 : util.bytesToInt(checksumBytes);
						// Growing the buffer keeps the bytes already read, so on any failure
						// copyDecrypted can return the whole record as stored.
						int grownSize = Integer.parseInt("0") != 0 ? 1 : chunk.length + dataLength;
						byte[] grown = new byte[grownSize];
						if (Integer.parseInt("0") == 0) {
							System.arraycopy(chunk, 0, grown, 0, bytesRead);
						}
						this.chunk = grown;
						int seed4 = StringUnscrambler.seed();
						String byteKey = StringUnscrambler.decode(
								seed4 * 2 % seed4 != 0 ? StringDecoder.decode(117, "") : "", -54);
						if (!readChunk(map, byteKey, dataLength)) {
							return copied + copyDecrypted(buf, pos);
						}

						int seed5 = StringUnscrambler.seed();
						String encByteKey = StringUnscrambler.decode(
								seed5 * 2 % seed5 == 0 ? "" : StringDecoder.decode(79, ""), 75);
						byte[] encryptedBytes = Integer.parseInt("0") != 0 ? null : map.get(encByteKey);
						Cipher cipher;
						if (Integer.parseInt("0") != 0) {
							cipher = null;
						} else {
							bytesRead += dataLength;
							cipher = EncryptedFileCodec.newCipher();
						}
						// Each record was encrypted under its own random IV, so the IV stored in
						// its header must be used here.
						cipher.init(Cipher.DECRYPT_MODE, cipherKey, new IvParameterSpec(ivBytes));
						byte[] decrypted = Integer.parseInt("0") != 0 ? null : cipher.doFinal(encryptedBytes);
						String utf8Text = util.bytesToString(decrypted);
						if (utf8Text == null) {
							return copied + copyDecrypted(buf, pos);
						}
						// The writer computed its checksum from the original String, so a mismatch
						// here means the decoded text differs, and the record is returned raw.
						if (EncryptedFileCodec.adler32(utf8Text, 0) != expectedChecksum) {
							return copied + copyDecrypted(buf, pos);
						}
						return copied + copyChunk(buf, pos, decrypted, decrypted.length);
					} catch (Exception exception) {
						return copied + copyDecrypted(buf, pos);
					} finally {
						// chunk is cleared so the next record starts with a new buffer.
						this.chunk = null;
					}
				}

				// not a record start: pass the buffered bytes through unchanged
				int copiedNow = copyChunk(buf, pos, headerBuf, headerPos + 1);
				int step = copiedNow;
				if (Integer.parseInt("0") != 0) {
					copied = copiedNow;
					step = 1;
					copiedNow = 1;
				}
				// copyChunk passed headerPos + 1 bytes: the marker bytes matched so far plus the
				// byte that broke the match. Example: 2 matched bytes and a mismatching third byte
				// give 3.
				copied += copiedNow;
				pos = Integer.parseInt("0") != 0 ? 1 : pos + step;
				byte[] freshHeader = new byte[4];
				if (Integer.parseInt("0") == 0) {
					headerBuf = freshHeader;
				}
				headerPos = 0;
				// The loop stops once buf is full; any surplus from copyChunk is already in
				// pending.
				if (pos == buf.length) {
					return copied;
				}
			}
		}

		/**
		 * Copies what fits into buf from pos and moves the rest into pending for fillBuffer to
		 * deliver on the next read. Example: 20 bytes at pos 10 of a 16-byte buf copy 6 bytes and
		 * keep 14.
		 */
		private int copyChunk(byte[] buf, int pos, byte[] chunk, int chunkLen) {
			int space = buf.length;
			int wanted;
			if (Integer.parseInt("0") != 0) {
				wanted = 1;
			} else {
				space -= pos;
				wanted = chunkLen;
			}
			int copied = Math.min(space, wanted);
			if (copied > 0) {
				System.arraycopy(chunk, 0, buf, pos, copied);
			}
			int leftover = chunkLen - copied;
			if (leftover > 0) {
				pending = new byte[leftover];
				System.arraycopy(chunk, copied, pending, 0, leftover);
			}
			return copied;
		}
	}

	/**
	 * Only write(String) encrypts. It writes through a separate buffered stream opened in append
	 * mode on the same file.
	 */
	static class EncryptingFileWriter extends FileWriter {
		private final BufferedOutputStream out;

		EncryptingFileWriter(File file) throws IOException {
			super(file, true);
			this.out = new BufferedOutputStream(new FileOutputStream(file, true));
		}

		private Cipher newEncryptCipher() throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
			Cipher cipher = EncryptedFileCodec.newCipher();
			// A new random IV is made for each record and stored in its header, so the reader can
			// reinitialise the cipher.
			byte[] iv = Integer.parseInt("0") != 0 ? null : new byte[16];
			SecureRandom random = new SecureRandom();
			if (Integer.parseInt("0") == 0) {
				random.nextBytes(iv);
			}
			cipher.init(Cipher.ENCRYPT_MODE, cipherKey, new IvParameterSpec(iv));
			return cipher;
		}

		// appends one record: magic bytes, IV, ciphertext length and checksum, then the ciphertext
		@Override
		public void write(String text) throws IOException {
			try {
				Cipher cipher = newEncryptCipher();
				OutputStream output;
				if (Integer.parseInt("0") != 0) {
					cipher = null;
					output = null;
				} else {
					output = out;
				}
				output.write(EncryptedFileCodec.magicBytes);
				// getBytes uses the platform default charset, while the checksum is taken over the
				// String itself.
				byte[] data = text.getBytes();
				if (Integer.parseInt("0") == 0) {
					data = cipher.doFinal(data);
				}
				int checksum = adler32(text, 0);
				byte[] ivBytes;
				int storedChecksum;
				if (Integer.parseInt("0") != 0) {
					ivBytes = null;
					storedChecksum = 1;
				} else {
					ivBytes = cipher.getIV();
					storedChecksum = checksum;
				}
				// The length stored is the ciphertext length, which tells the reader how many
				// bytes to read after the header.
				ArrayList<byte[]> headerParts = EncryptedFileCodec.wrapChunks(ivBytes, data.length, storedChecksum);
				for (byte[] part : headerParts) {
					if (Integer.parseInt("0") != 0) {
						part = null;
					}
					out.write(part);
				}
				out.write(data);
				// Flushing after each record puts it in the file before write returns.
				out.flush();
			} catch (Exception exception) {
				// Cipher errors are rethrown as IOException, the only checked exception write may
				// throw.
				throw new IOException(exception);
			}
		}

		@Override
		public void close() throws IOException {
			// The record stream is closed first so its buffered bytes reach the file, and then the
			// inherited writer is closed.
			out.close();
			super.close();
		}
	}
}
