/*
 * Stand-in for the audio trimmer library's SoundFile decoder, which no registry serves. It really
 * decodes WAV (16-bit PCM, read directly) and MP3 (through javazoom jlayer) into 16-bit samples
 * and per-frame gains, and writes a range of frames as a WAV file.
 */
package com.demo.audiotrimmer.customAudioViews;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Decoder;
import javazoom.jl.decoder.Header;
import javazoom.jl.decoder.JavaLayerException;
import javazoom.jl.decoder.SampleBuffer;

public class SoundFile {
    /**
     * Told how far decoding is, from 0 to 1. Returning false stops decoding, and create then
     * returns null.
     */
    public interface ProgressListener {
        boolean reportProgress(double fractionComplete);
    }

    /** Samples of each channel in one frame; a frame is the unit of gains and selections. */
    public static final int SAMPLES_PER_FRAME = 1024;

    private int sampleRate;
    private int channels;
    // Interleaved 16-bit samples of all channels.
    private short[] samples;
    private int[] frameGains;

    /**
     * Decodes the file by its extension, .wav or .mp3. Returns null for any other extension or
     * when the listener stops decoding; throws IOException for a file it cannot decode.
     */
    public static SoundFile create(String path, ProgressListener listener) throws IOException {
        String lower = path.toLowerCase();
        SoundFile soundFile = new SoundFile();
        boolean finished;
        if (lower.endsWith(".wav")) {
            finished = soundFile.readWav(new File(path), listener);
        } else if (lower.endsWith(".mp3")) {
            finished = soundFile.readMp3(new File(path), listener);
        } else {
            return null;
        }
        if (!finished) {
            return null;
        }
        soundFile.computeGains();
        return soundFile;
    }

    private boolean readWav(File file, ProgressListener listener) throws IOException {
        byte[] data = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(data);
        }
        ByteBuffer buf = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        if (data.length < 12 || !chunkId(data, 0).equals("RIFF") || !chunkId(data, 8).equals("WAVE")) {
            throw new IOException("Not a WAV file");
        }
        int pos = 12;
        while (pos + 8 <= data.length) {
            String id = chunkId(data, pos);
            int size = buf.getInt(pos + 4);
            if (id.equals("fmt ")) {
                if (buf.getShort(pos + 8) != 1 || buf.getShort(pos + 22) != 16) {
                    throw new IOException("Only 16-bit PCM WAV is read");
                }
                channels = buf.getShort(pos + 10);
                sampleRate = buf.getInt(pos + 12);
            } else if (id.equals("data") && channels > 0) {
                int count = Math.min(size, data.length - pos - 8) / 2;
                samples = new short[count];
                buf.position(pos + 8);
                for (int i = 0; i < count; i++) {
                    samples[i] = buf.getShort();
                    if (i % 65536 == 0 && !listener.reportProgress((double) i / count)) {
                        return false;
                    }
                }
                return true;
            }
            // Chunks are padded to an even size.
            pos += 8 + size + (size & 1);
        }
        throw new IOException("No PCM data in WAV file");
    }

    private static String chunkId(byte[] data, int pos) {
        return new String(data, pos, 4, StandardCharsets.US_ASCII);
    }

    private boolean readMp3(File file, ProgressListener listener) throws IOException {
        short[] out = new short[1 << 16];
        int length = 0;
        try (InputStream in = new BufferedInputStream(new FileInputStream(file))) {
            Bitstream bitstream = new Bitstream(in);
            Decoder decoder = new Decoder();
            // Bytes consumed so far: any ID3v2 tag, then each frame's header and body.
            long consumed = bitstream.header_pos();
            Header header;
            while ((header = bitstream.readFrame()) != null) {
                SampleBuffer decoded = (SampleBuffer) decoder.decodeFrame(header, bitstream);
                sampleRate = decoded.getSampleFrequency();
                channels = decoded.getChannelCount();
                int count = decoded.getBufferLength();
                if (length + count > out.length) {
                    out = Arrays.copyOf(out, Math.max(out.length * 2, length + count));
                }
                System.arraycopy(decoded.getBuffer(), 0, out, length, count);
                length += count;
                consumed += header.framesize + 4;
                bitstream.closeFrame();
                if (!listener.reportProgress(Math.min(1.0, (double) consumed / file.length()))) {
                    return false;
                }
            }
        } catch (JavaLayerException e) {
            throw new IOException(e);
        }
        if (channels == 0) {
            throw new IOException("No MPEG audio frames");
        }
        samples = Arrays.copyOf(out, length);
        return true;
    }

    /** The gain of a frame is the root mean square of its samples over all channels. */
    private void computeGains() {
        int perChannel = samples.length / channels;
        samples = Arrays.copyOf(samples, perChannel * channels);
        frameGains = new int[(perChannel + SAMPLES_PER_FRAME - 1) / SAMPLES_PER_FRAME];
        for (int frame = 0; frame < frameGains.length; frame++) {
            int from = frame * SAMPLES_PER_FRAME * channels;
            int to = Math.min(samples.length, from + SAMPLES_PER_FRAME * channels);
            double sum = 0;
            for (int i = from; i < to; i++) {
                sum += (double) samples[i] * samples[i];
            }
            frameGains[frame] = (int) Math.sqrt(sum / (to - from));
        }
    }

    public int getNumFrames() {
        return frameGains.length;
    }

    public int[] getFrameGains() {
        return frameGains;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getChannels() {
        return channels;
    }

    public int getSamplesPerFrame() {
        return SAMPLES_PER_FRAME;
    }

    /** Interleaved 16-bit samples of all channels. */
    public short[] getSamples() {
        return samples;
    }

    /**
     * Writes numFrames frames from startFrame as a 16-bit PCM WAV file; the last frame of the
     * file may be shorter than the others.
     */
    public void writeWAVFile(File outFile, int startFrame, int numFrames) throws IOException {
        int from = startFrame * SAMPLES_PER_FRAME * channels;
        int to = Math.min(samples.length, (startFrame + numFrames) * SAMPLES_PER_FRAME * channels);
        int dataBytes = 2 * (to - from);
        ByteBuffer buf = ByteBuffer.allocate(44 + dataBytes).order(ByteOrder.LITTLE_ENDIAN);
        buf.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + dataBytes)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
                .putShort((short) 1).putShort((short) channels).putInt(sampleRate)
                .putInt(sampleRate * channels * 2).putShort((short) (channels * 2)).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(dataBytes);
        for (int i = from; i < to; i++) {
            buf.putShort(samples[i]);
        }
        try (FileOutputStream out = new FileOutputStream(outFile)) {
            out.write(buf.array());
        }
    }
}
