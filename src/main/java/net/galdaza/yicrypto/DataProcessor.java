package net.galdaza.yicrypto;

/**
 * 数据处理接口
 *
 */
interface DataProcessor {
    /**
     * 续加/解密，续摘要
     *
     * @param input       输入数据
     * @param inputOffset 输入数据的起始偏移
     * @param inputLength 输入数据长度
     * @return 当前数据处理对象，此返回值可用于链式调用
     */
    DataProcessor update(byte[] input, int inputOffset, int inputLength) throws YiCryptoException;

    /**
     * 结束加/解密
     */
    byte[] doFinal() throws YiCryptoException;

    /**
     * 加/解密
     *
     * @param input       输入数据
     * @param inputOffset 输入数据的起始偏移
     * @param inputLength 输入数据长度
     * @return 加/解密后的字节数组
     */
    byte[] process(byte[] input, int inputOffset, int inputLength) throws YiCryptoException;

}
