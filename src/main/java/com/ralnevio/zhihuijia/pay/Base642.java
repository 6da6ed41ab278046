/*
 * Encodes bytes to Base64 text using '+', '/' and '=' padding, and decodes such text back. A
 * static block fills a 128-entry decode table, holding -1 for characters outside the alphabet, and
 * a 64-entry encode table. encode turns each 3-byte group into 4 characters and pads a final
 * remainder of 1 or 2 bytes. decode drops spaces, tabs, CR and LF and requires a multiple of four
 * characters. It returns null for any invalid character, misplaced padding or nonzero bits under
 * the padding.
 */
package com.ralnevio.zhihuijia.pay;

public final class Base642 {

	private static char PAD = '=';


	private static byte[] DECODE_TABLE;

	
	private static char[] ENCODE_TABLE;




	static { // build translate valueToChar table only once.
        
		
        // A-Z map to 0-25, a-z to 26-51, 0-9 to 52-61, '+' to 62 and '/' to 63; the encode table
        // is the same mapping inverted.
        DECODE_TABLE = new byte[128];
        ENCODE_TABLE = new char[64];
		for(int i=0; i<128; ++i)
			DECODE_TABLE[i]=(byte)-1;

		for (int i = 'Z'; i >= 'A'; i--)
			DECODE_TABLE[i] = (byte) (i - 'A');

		for (int i = 'z'; i >= 'a'; i--)
			DECODE_TABLE[i] = (byte) (i - 'a' + 26);

		for (int i = '9'; i >= '0'; i--)
			DECODE_TABLE[i] = (byte) (i - '0' + 52);

		DECODE_TABLE['+'] = 62;
		DECODE_TABLE['/'] = 63;
		
		//encode
		
		
		for(int i = 0; i<=25; i++)
			ENCODE_TABLE[i] = (char)('A'+i);
		for(int i=26, j = 0; i<=51; i++, j++)
			ENCODE_TABLE[i] = (char)('a'+j);
		for(int i=52, j = 0; i<=61; i++, j++)
			ENCODE_TABLE[i] = (char)('0'+j);
		ENCODE_TABLE[62] = '+';
		ENCODE_TABLE[63] = '/';
	}

	private static boolean isWhitespace(char c1) {
		return (c1 == ' ' || c1 == '\r' || c1 == '\n' || c1 == '\t');
	}

	private static boolean isPadding(char c1) {
		return (c1 == PAD);
	}

	private static boolean isBase64Char(char c1) {
	
		// The c1 < 128 check keeps the lookup inside the table; char is unsigned, so no negative
		// index is possible.
		return (c1 < 128 && DECODE_TABLE[c1] != -1);
	}

	/**
	 * Compacts the non-whitespace characters to the front in place and returns their count;
	 * entries past that count are left over and ignored. A null array gives 0.
	 */
	private static int stripWhitespace(char[] data) {
		int ret = 0;
		if (data == null)
			return ret;
		int end1 = data.length;

		int i1 = 0;
		while (i1 < end1) {
			if (!isWhitespace(data[i1])) {
				data[ret++] = data[i1];
			}
			i1++;
		}
		return ret;
	}

	/**
	 * Encode octets into Base64 text.
	 *
	 * @param raw source data
	 * @return encoded text, or null if raw is null
	 */
	public static String encode(byte[] raw) {
		 String result = null;
		 byte i1,i2,i3,b1,b2,b3,b4,b5;
		 int leftOver;
		 int octetCount;
		 char[] out=null;
		 if(raw!=null){
		 int pos=0;
		 int oidx=0;
		 int octetGroup = 24;
		 // Works in bits: 5 bytes are 40 bits, giving one full 24-bit group and 16 bits left over,
		 // so charCount is 8.
		 int dataLen = raw.length*8;
		 if(dataLen==0){
			 
			 result="";
			 return result;
		 }
		 octetCount = dataLen/octetGroup;
		 leftOver=dataLen%octetGroup;

		 // an incomplete last group still takes four chars, padded with '='
		 int charCount = (leftOver == 0 ? octetCount:octetCount+1) * 4;
		 out = new char[charCount];
		 
		 // each group of 3 octets becomes 4 characters
		 for(int i=0;i<octetCount;++i){
			i1 = raw[pos++];
			i2 = raw[pos++];
			i3 = raw[pos++];
			b1 = (byte)(i2 & 0xf);
			b2 = (byte)(i1 & 3);
			
			// Bytes are signed, so >> copies the sign bit down. The XOR clears those copied bits
			// for negative bytes: for 0xFF, -1 >> 2 XOR 0xc0 gives 63.
			b3 = (i1 & ~Byte.MAX_VALUE) == 0 ? (byte)(i1>>2) : (byte)((i1>>2)^0xc0);
			b4 = (i2 & ~Byte.MAX_VALUE) == 0 ? (byte)(i2>>4) : (byte)((i2>>4)^0xf0);
			b5 = (i3 & ~Byte.MAX_VALUE) == 0 ? (byte)(i3>>6) : (byte)((i3>>6)^0xfc);
			
			out[oidx++] = ENCODE_TABLE[b3];
			// The second character joins the low 2 bits of i1 with the high 4 of i2, the third
			// joins the low 4 of i2 with the high 2 of i3, and the fourth is the low 6 of i3. For
			// example, "Man" (77, 97, 110) gives 19, 22, 5, 46, which is "TWFu".
			out[oidx++] = ENCODE_TABLE[b4|(b2<<4)];
			out[oidx++] = ENCODE_TABLE[b5|(b1<<2)];
			out[oidx++] = ENCODE_TABLE[i3&0x3f];
								
			}
		 //finally the remaining 1 or 2 octet
		 switch(leftOver){
		 // One leftover byte gives two characters plus "=="; two leftover bytes give three
		 // characters plus "=".
		 case 8 :
			   // 1 octet
			   i1 = raw[pos];
			   b2 = (byte)(i1 & 3);
			   b3 = (i1 & ~Byte.MAX_VALUE) == 0 ? (byte)(i1>>2) : (byte)((i1>>2)^0xc0);
				out[oidx++] = ENCODE_TABLE[b3];
				out[oidx++] = ENCODE_TABLE[b2<<4];
				out[oidx++] = PAD;
				out[oidx++] = PAD;
				
				break;
		case 16:
			// 2 octet
			   i1 = raw[pos];
			   i2 = raw[pos + 1];
				 b1 = (byte)(i2 & 0xf);
				 b2 = (byte)(i1 & 3);
				b3 = (i1 & ~Byte.MAX_VALUE) == 0 ? (byte)(i1>>2) : (byte)((i1>>2)^0xc0);
				b4 = (i2 & ~Byte.MAX_VALUE) == 0 ? (byte)(i2>>4) : (byte)((i2>>4)^0xf0);
			   
				out[oidx++] = ENCODE_TABLE[b3];
				out[oidx++] = ENCODE_TABLE[b4|(b2<<4)];
				out[oidx++] = ENCODE_TABLE[b1<<2];
				out[oidx++] = PAD;
			   break;
		                    
		}
		 
		 result = new String(out);
		 }
		 return result;

		
	    }



	/**
	 * Decode Base64 data into octets.
	 * Note that in this implementation CR/LF are ignored in all data.
	 *
	 * @param s1 source data
	 * @return decoded data, or null if the data is not valid Base64
	 */
	public static byte[] decode(String s1) {
		if (s1 == null)
			return null;

		char[] data = s1.toCharArray();

		int len = stripWhitespace(data);

		// The length is counted after whitespace removal, so "TWFu\n" passes with 4 characters,
		// while any length that is not a multiple of four returns null.
		if (len % 4 != 0) {
			return null;// should be divisible by four
		}

		int tot = len / 4;

		// Empty or whitespace-only input decodes to an empty array.
		if(tot==0){
			byte[] output =new byte[0];
			return output;
		}
		
		byte[] out = new byte[tot * 3];

		char i1, i2, i3, i4;
		byte b1, b2, b3, b4, b;
		int iidx=0;
		int oidx = 0;

		// Every quad except the last is decoded here. '=' is not in the table, so padding in an
		// earlier quad is rejected.
		for (int i = 0; i < tot - 1; ++i) {

			i1 = data[iidx++];
			if (!isBase64Char(i1))
				return null;
			i2 = data[iidx++];
			if (!isBase64Char(i2))
				return null;
			i3 = data[iidx++];
			if (!isBase64Char(i3))
				return null;
			i4 = data[iidx++];
			if (!isBase64Char(i4))
				return null;

			b1 = DECODE_TABLE[i1];
			b2 = DECODE_TABLE[i2];
			b3 = DECODE_TABLE[i3];
			b4 = DECODE_TABLE[i4];
			// This reverses the encode split. b2 >> 4 supplies its top 2 bits, b3 >> 2 & 0xf
			// supplies its top 4, and the byte casts drop any bits shifted above 8.
			b = (byte) (b1<<2|b2>>4);
			out[oidx++] = (byte) (b);
			out[oidx++] = (byte) (((b2 & 0xf) << 4) | (byte)(b3>>2&0xf));
			out[oidx++] = (byte) ((b3 << 6) | b4);
		}

		// Handle the final processing keeping possible padding
		
		i1 = data[iidx++];
		if (!isBase64Char(i1) ) {
            return null;
        }

		i2 = data[iidx++];
		if (!isBase64Char(i2)) {
            return null;
        }
		
		b1 = DECODE_TABLE[i1];
		b2 = DECODE_TABLE[i2];
		 
		i3 = data[iidx++];
		i4 = data[iidx++];
		if (isBase64Char(i3) && isBase64Char(i4)) {
		   
			b3 = DECODE_TABLE[i3];
			b4 = DECODE_TABLE[i4];
			b = (byte) ((b1<<2)|b2>>4);
			out[oidx++] = (byte) (b);
			out[oidx++] = (byte) (((b2&0xf)<<4)|(byte)(b3>>2&0xf));
			out[oidx++] = (byte) ((b3<<6)|b4);

		} else if (isPadding(i3) && isPadding(i4)) {

			// "xx==" carries one byte, so the low 4 bits of b2 must be zero or the input is
			// rejected.
			if ((b2 & 0xf) != 0) {
                return null;
            }

			// The result is trimmed to the real length: "TWFuTQ==" has tot 2 and yields 4 bytes.
			byte[] tmp = new byte[(tot - 1) * 3 + 1];
			System.arraycopy(out, 0, tmp, 0, (tot - 1) * 3);
			tmp[oidx++] = (byte) ((b1<<2)|b2>>4);

			return tmp;
		} else if (!isPadding(i3) && isPadding(i4)) {

			b3 = DECODE_TABLE[i3];
			// "xxx=" carries two bytes, so the low 2 bits of b3 must be zero.
			if ((b3 & 3) != 0) {
                return null;
            }

			byte[] tmp = new byte[(tot - 1) * 3 + 2];
			System.arraycopy(out, 0, tmp, 0, (tot - 1) * 3);
			tmp[oidx++] = (byte) ((b1<<2)|b2>>4);
			tmp[oidx++] = (byte) (((b2&0xf)<<4)|(byte)(b3>>2&0xf));

			return tmp;
		} else {
			return null;
		}

		return out;
	}
}
