/*
 * Adds producing a signature and checking one to streamed data processing.
 */
package net.galdaza.yicrypto;

/**
 * 签名验签接口
 */
interface Signer extends DataProcessor {
    byte[] sign() throws YiCryptoException;

    boolean verify(byte[] signature) throws YiCryptoException;
}
