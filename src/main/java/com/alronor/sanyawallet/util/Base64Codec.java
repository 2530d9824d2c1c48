package com.alronor.sanyawallet.util;

/**
 * Base64 Utils.
 */
public final class Base64Codec {
    private static final int ASCII_SIZE = 0x80;
    private static final int SIX_BIT_SIZE = 0x40;
    private static final int BITS_PER_GROUP = 24;
    private static final int BYTE_BITS = 8;
    private static final int TWO_BYTE_BITS = 16;
    private static final int NIBBLE_BITS = 4;

    private static final char PAD_CHAR = '=';
    /**
     * DECODE_TABLE covers only ASCII (128 entries), with -1 for characters outside the alphabet,
     * including '='. ENCODE_TABLE holds the 64 digits.
     */
    private static final byte[] DECODE_TABLE = new byte[ASCII_SIZE];
    private static final char[] ENCODE_TABLE = new char[SIX_BIT_SIZE];
    private static final boolean URL_SAFE = false;

    // Digit bit masks
    private static final int SIGN_MASK = 0xFFFFFF80;

    static {
        int idx;

        // Mark all entries of the decode table as invalid
        for (idx = 0; idx < ASCII_SIZE; idx++) {
            DECODE_TABLE[idx] = -1;
        }

        // Set values for A-Z
        for (idx = 'Z'; idx >= 'A'; idx--) {
            DECODE_TABLE[idx] = (byte) (idx - 'A');
        }

        // Set values for a-z
        for (idx = 'z'; idx >= 'a'; idx--) {
            DECODE_TABLE[idx] = (byte) ((idx - 'a') + 26);
        }

        // Set values for 0-9
        for (idx = '9'; idx >= '0'; idx--) {
            DECODE_TABLE[idx] = (byte) ((idx - '0') + 52);
        }

        // Set values for '+' and '/'
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;

        // Fill in encode table
        for (idx = 0; idx <= 25; idx++) {
            ENCODE_TABLE[idx] = (char) ('A' + idx);
        }

        int len = 0;
        for (idx = 26; idx <= 51; idx++, len++) {
            ENCODE_TABLE[idx] = (char) ('a' + len);
        }

        len = 0;
        for (idx = 52; idx <= 61; idx++, len++) {
            ENCODE_TABLE[idx] = (char) ('0' + len);
        }

        // The URL-safe alphabet would also drop '=' padding in encode.
        if (URL_SAFE) {
            ENCODE_TABLE[62] = '-';
            ENCODE_TABLE[63] = '_';
        } else {
            ENCODE_TABLE[62] = '+';
            ENCODE_TABLE[63] = '/';
        }
    }

    /**
     * Tests a given character to see if it's a Base64 encoded character.
     *
     * @param octect A character to test.
     * @return <code>true</code> if the character is a Base64 encoded character.
     */
    private static boolean isBase64Char(char octect) {
        // The range check comes first, so characters of 128 and above never index the table.
        return (octect < ASCII_SIZE) && (DECODE_TABLE[octect] != -1);
    }

    /**
     * Encode a byte array using Base64.
     *
     * @param pArray A byte array which should be encoded into Base64.
     * @return Base64 string, or null if the input is null.
     */
    public static String encode(byte[] pArray) {
        if (pArray == null) {
            return null;
        }

        // Each 3 bytes become 4 digits, and a partial last group is padded. Example: 5 bytes are
        // 40 bits, giving 2 groups with residual 16, so 8 chars ending in one '='.
        int bitLength = pArray.length * BYTE_BITS;

        if (bitLength == 0) {
            return ""; // return 0 len string
        }

        int chunkCount = bitLength / BITS_PER_GROUP;

        // round up to the nearest whole group of 24 bits
        if ((bitLength % BITS_PER_GROUP) != 0) {
            chunkCount++;
        }

        char[] buff = new char[chunkCount * 4];

        int residual = (bitLength % BITS_PER_GROUP);
        int bytePos = 0;

        int buffPos = 0;
        // The loop handles full groups only; the switch below handles a partial last group.
        for (int i = 0; i < (residual == 0 ? chunkCount : chunkCount - 1); i++) {
            byte pixel1 = pArray[bytePos++];
            byte pixel2 = pArray[bytePos++];
            byte pixel3 = pArray[bytePos++];

            byte tmp1 = (byte) (pixel2 & 0x0F);
            byte tmp2 = (byte) (pixel1 & 0x03);
            // Java shifts bytes as signed ints, so a negative byte brings in 1 bits, and the XOR
            // clears them. Example: 0xFF >> 2 is -1, and -1 ^ 0xC0 cast to byte is 0x3F.
            byte digit1a = ((pixel1 & SIGN_MASK) == 0 ? (byte) (pixel1 >> 2)
                    : (byte) ((pixel1 >> 2) ^ 0xC0));
            byte digit1b = ((pixel2 & SIGN_MASK) == 0 ? (byte) (pixel2 >> 4)
                    : (byte) ((pixel2 >> 4) ^ 0xF0));
            byte digit2 = ((pixel3 & SIGN_MASK) == 0 ? (byte) (pixel3 >> 6)
                    : (byte) ((pixel3 >> 6) ^ 0xFC));

            buff[buffPos++] = ENCODE_TABLE[digit1a];
            // The second digit is the low 2 bits of byte 1 over the high 4 bits of byte 2. The
            // third is the low 4 bits of byte 2 over the high 2 bits of byte 3. Example: "Man"
            // (0x4D 0x61 0x6E) encodes to "TWFu".
            buff[buffPos++] = ENCODE_TABLE[digit1b | (tmp2 << 4)];
            buff[buffPos++] = ENCODE_TABLE[(tmp1 << 2) | digit2];
            buff[buffPos++] = ENCODE_TABLE[pixel3 & 0x3F];
        }

        // Add padding
        char d1, d2, d3;
        byte tmp1, tmp2, digit1a, digit1b, pixel1, pixel2;

        // residual can only be 0, 8 or 16, because the bit length is a multiple of 8.
        switch (residual) {
            case (0 * TWO_BYTE_BITS): // No padding necessary
                break;
            case BYTE_BITS: // Pad 8 bits (2 digits)
                pixel1 = pArray[bytePos];
                tmp2 = (byte) (pixel1 & 0x03);
                digit1a = ((pixel1 & SIGN_MASK) == 0 ? (byte) (pixel1 >> 2)
                        : (byte) ((pixel1 >> 2) ^ 0xC0));

                d1 = ENCODE_TABLE[digit1a];
                // The unused low bits of the last digit are zero. Example: the single byte 0x4D
                // gives "TQ==".
                d2 = ENCODE_TABLE[tmp2 << 4];
                buff[buffPos++] = d1;
                buff[buffPos++] = d2;
                if (!URL_SAFE) {
                    buff[buffPos++] = PAD_CHAR;
                    buff[buffPos++] = PAD_CHAR;
                }
                break;
            case TWO_BYTE_BITS: // Pad 16 bits (3 digits)
                pixel1 = pArray[bytePos++];
                pixel2 = pArray[bytePos];
                tmp1 = (byte) (pixel2 & 0x0F);
                tmp2 = (byte) (pixel1 & 0x03);
                digit1a = ((pixel1 & SIGN_MASK) == 0 ? (byte) (pixel1 >> 2)
                        : (byte) ((pixel1 >> 2) ^ 0xC0));
                digit1b = ((pixel2 & SIGN_MASK) == 0 ? (byte) (pixel2 >> 4)
                        : (byte) ((pixel2 >> 4) ^ 0xF0));

                d1 = ENCODE_TABLE[digit1a];
                d2 = ENCODE_TABLE[digit1b | (tmp2 << 4)];
                d3 = ENCODE_TABLE[tmp1 << 2];
                buff[buffPos++] = d1;
                buff[buffPos++] = d2;
                buff[buffPos++] = d3;
                if (!URL_SAFE) {
                    buff[buffPos++] = PAD_CHAR;
                }
                break;
        }

        return new String(buff);
    }

    /**
     * Decode a Base64 encoded string.
     *
     * @param pArray A string which holds the text of a Base64 block.
     * @return An allocated byte array which holds the decoded block, or null if the input is invalid.
     */
    public static byte[] decode(String pArray) {
        if (pArray == null) {
            return null;
        }

        char[] buffer = pArray.toCharArray();

        // Space, CR, LF and tab are dropped before the length check, so wrapped input still
        // decodes. The remaining length must be a multiple of 4.
        int bufLen = removeWhitespace(buffer);

        if ((bufLen % 4) != 0) {
            return null;
        }

        int blockCount = bufLen / 4;
        // Empty or whitespace-only input gives an empty array, not null.
        if (blockCount == 0) {
            return new byte[0];
        }

        int sndx = 0;
        int dndx = 0;
        byte[] decodedBlock = new byte[blockCount * 3];

        // Handle all but the last block of data. We don't know if there is
        // padding in this block because the block is not complete.
        int blockIndex = 0;
        // '=' is not in the table, so padding in any block but the last makes the input invalid.
        for (; blockIndex < (blockCount - 1); blockIndex++) {
            char c1 = buffer[sndx++];
            if (!isBase64Char(c1))
                return null;

            char c2 = buffer[sndx++];
            if (!isBase64Char(c2))
                return null;

            char c3 = buffer[sndx++];
            if (!isBase64Char(c3))
                return null;

            char c4 = buffer[sndx++];
            if (!isBase64Char(c4))
                return null;

            byte b1 = DECODE_TABLE[c1];
            byte b2 = DECODE_TABLE[c2];
            byte b3 = DECODE_TABLE[c3];
            byte b4 = DECODE_TABLE[c4];

            decodedBlock[dndx++] = (byte) ((b1 << 2) | (b2 >> 4));
            decodedBlock[dndx++] = (byte) (((b2 & 0x0F) << 4) | ((b3 >> 2) & 0x0F));
            // b3 << 6 exceeds a byte; the cast keeps the low 8 bits, which hold b3's low 2 bits
            // and b4.
            decodedBlock[dndx++] = (byte) (b3 << 6 | b4);
        }

        // Handle the last block of data
        char c1 = buffer[sndx++];
        if (!isBase64Char(c1)) {
            return null;
        }

        char c2 = buffer[sndx++];
        if (!isBase64Char(c2)) {
            return null;
        }

        byte b1 = DECODE_TABLE[c1];
        byte b2 = DECODE_TABLE[c2];

        c1 = buffer[sndx++];
        c2 = buffer[sndx++];

        // Check for padding
        if (isBase64Char(c1) && isBase64Char(c2)) {
            byte b3 = DECODE_TABLE[c1];
            byte b4 = DECODE_TABLE[c2];
            decodedBlock[dndx++] = (byte) ((b1 << 2) | (b2 >> 4));
            decodedBlock[dndx++] = (byte) (((b2 & 0x0F) << 4) | ((b3 >> 2) & 0x0F));
            decodedBlock[dndx++] = (byte) (b4 | b3 << 6);
        } else if (isPad(c1) && isPad(c2)) {
            // Two byte of padding
            if ((b2 & 0x0F) != 0) {
                return null;
            }
            // blockIndex now equals blockCount - 1 and dndx equals blockIndex * 3, so the result
            // holds the full blocks plus one byte.
            byte[] tmp = new byte[blockIndex * 3 + 1];
            System.arraycopy(decodedBlock, 0, tmp, 0, blockIndex * 3);
            tmp[dndx] = (byte) ((b1 << 2) | (b2 >> 4));
            return tmp;
        } else if (!isPad(c1) && isPad(c2)) {
            // One byte of padding
            byte b3 = DECODE_TABLE[c1];
            // Likewise, the low 2 bits of the third digit carry no data and must be zero.
            if ((b3 & 0x03) != 0) {
                return null;
            }
            byte[] tmp = new byte[blockIndex * 3 + 2];
            System.arraycopy(decodedBlock, 0, tmp, 0, blockIndex * 3);
            tmp[dndx++] = (byte) ((b1 << 2) | (b2 >> 4));
            tmp[dndx] = (byte) (((b2 & 0x0F) << 4) | ((b3 >> 2) & 0x0F));
            return tmp;
        } else {
            return null;
        }

        return decodedBlock;
    }

    /**
     * Remove WhiteSpace From pArray Of Bytes.
     *
     * @param pArray A pArray with possible whitespace characters.
     * @return The number of non-whitespace characters, which are moved to the
     * front of the array. The array is modified in place.
     */
    private static int removeWhitespace(char[] pArray) {
        if (pArray == null) {
            return 0;
        }

        // Shift non-whitespace characters forward over whitespace
        int length = pArray.length;
        int pos = 0;
        for (int i = 0; i < length; i++) {
            if (!isWhitespace(pArray[i])) {
                pArray[pos++] = pArray[i];
            }
        }
        return pos;
    }

    /**
     * Test whether given character is a whitespace character.
     *
     * @param ch A character to test.
     * @return true if character is whitespace.
     */
    private static boolean isWhitespace(char ch) {
        return ((ch == ' ') || (ch == '\r') || (ch == '\n') || (ch == '\t'));
    }

    /**
     * Test whether given character is a padding character.
     *
     * @param ch A character to test.
     * @return true if character is a padding character.
     */
    private static boolean isPad(char ch) {
        return (ch == PAD_CHAR);
    }
}
