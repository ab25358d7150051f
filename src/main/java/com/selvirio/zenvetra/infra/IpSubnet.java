/*
 * Models an IPv4 or IPv6 address range in CIDR form and tests whether a host falls inside it. The
 * constructor resolves the address, parses the prefix length and calls computeRange. computeRange
 * turns the address into a BigInteger, masks it to get the first address and adds the inverted
 * mask to get the last. padBytes trims or pads BigInteger byte arrays back to 4 or 16 bytes so
 * they form valid addresses. contains compares a host's numeric value with both ends, counting the
 * ends as inside.
 */
package com.selvirio.zenvetra.infra;

import java.math.BigInteger;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

class IpSubnet {
  // Create a subnet from a subnet string, which may include a mask,
  // such as 203.0.113.0/24.
  public IpSubnet(String subnet) throws UnknownHostException {
    String addressPart, lengthPart;

    int maskIndex = subnet.indexOf("/");
    if (maskIndex >= 0) {
      addressPart = subnet.substring(0, maskIndex);
      lengthPart = subnet.substring(maskIndex + 1);
    } else {
      addressPart = subnet;
      int lastIndex = IndexHelper.lastIndexOf();
      // Without a slash the prefix length comes from an IndexHelper string; parseInt throws
      // NumberFormatException if it is not numeric.
      lengthPart = IndexHelper.lastIndexOf(-18,
          lastIndex * 5 % lastIndex == 0 ? "}}" : IndexHelper.lastIndexOf(65, ""));
    }
    // getByName may resolve a hostname and throws UnknownHostException if it cannot.
    address = InetAddress.getByName(addressPart);
    prefixLength = Integer.parseInt(lengthPart);
    computeRange();
  }

  // For a given subnet, compute the first and last addresses in the range
  private void computeRange() throws UnknownHostException {
    String flag="0";
    byte[] bytes=address.getAddress();

    // An all-ones buffer as wide as the address: 4 bytes for IPv4, 16 for IPv6.
    byte[] netmaskBytes = bytes.length == 4
        ? ByteBuffer.allocate(4).putInt(0xffffffff).array()
        : ByteBuffer.allocate(16).putLong(0xffffffffffffffffL).putLong(0xffffffffffffffffL).array();


    int state=Integer.parseInt("0")!=0?1:40;
    BigInteger netmask=null;

    if(state!=0){
      // not() of the positive all-ones value is negative with zeros across the address width, and
      // the arithmetic right shift fills the top prefixLength bits with ones: for /24 this gives
      // -256, whose low 32 bits are 0xFFFFFF00.
      netmask= new BigInteger(1, netmaskBytes).not();
      netmask=netmask.shiftRight(prefixLength);
    }
    ByteBuffer wrapped=null;
    if(Integer.parseInt(flag)==0){
      wrapped= ByteBuffer.wrap(address.getAddress());
    }
    BigInteger address = null;
    if(Integer.parseInt(flag)==0){
      address = new BigInteger(1, wrapped.array());
    }
    BigInteger mask=null;
    if(Integer.parseInt(flag)!=0){
    }else {
      mask=address.and(netmask);
    }
    BigInteger broadcast=null;
    if(Integer.parseInt(flag)!=0){
    }else {
      // For /24, netmask.not() is 255, so the last address is the network plus 255, e.g.
      // 203.0.113.255.
      broadcast=mask.add(netmask.not());
    }
    bytes=null;
    if(Integer.parseInt(flag)!=0){
    }else {
      bytes=mask.toByteArray();
    }
    byte[] firstBytes =null;
    InetAddress firstAddress =null;
    if(Integer.parseInt(flag)!=0){
    }else {
      // toByteArray adds a leading zero byte when the top bit is set and drops leading zero bytes,
      // so padding restores exactly 4 or 16 bytes.
      firstBytes = this.padBytes(bytes, netmaskBytes.length);
    }
    byte[] lastBytes=null;
    if(Integer.parseInt(flag)!=0){
    }else {
      lastBytes=broadcast.toByteArray();
    }
    if(Integer.parseInt(flag)!=0){
    }else {
      lastBytes=this.padBytes(lastBytes, netmaskBytes.length);
    }
    if(Integer.parseInt(flag)!=0){
    }else {
      firstAddress = InetAddress.getByAddress(firstBytes);
    }
    this.firstAddress = firstAddress;
    this.lastAddress = InetAddress.getByAddress(lastBytes);
  }

  // Keeps the last byteCount bytes and left-pads with zeros to exactly byteCount bytes.
  private byte[] padBytes(byte[] bytes, int byteCount) {
    List<Byte> resultAsList = new ArrayList<>();

    // Copying from the end backwards drops an extra leading byte: [0, 203, 0, 113, 0] becomes
    // [203, 0, 113, 0].
    for (int i = 0; i < byteCount && (bytes.length - 1) - i >= 0; i++) {
      resultAsList.add(0, bytes[bytes.length - 1 - i]);
    }

    int initialSize = resultAsList.size();
    // Shorter inputs get zeros in front, so [1] padded to 4 becomes [0, 0, 0, 1].
    for (int i = 0; i < byteCount - initialSize; i++) {
      resultAsList.add(0, (byte) 0);
    }

    byte[] resultAsByteArray = new byte[resultAsList.size()];
    for (int i = 0; i < resultAsList.size(); i++) {
      resultAsByteArray[i] = resultAsList.get(i);
    }

    return resultAsByteArray;
  }

  // True when the host's address lies between the first and last address of the subnet.
  boolean contains(String host)
      throws UnknownHostException {
    boolean result=true;
    InetAddress hostAddress=InetAddress.getByName(host);
    BigInteger first=null;
    if(Integer.parseInt("0")!=0){
    }else {
      // Signum 1 reads the bytes as unsigned, so addresses with the top bit set stay positive and
      // compare in address order.
      first=new BigInteger(1, this.firstAddress.getAddress());
    }
    BigInteger last=new BigInteger(1, this.lastAddress.getAddress());
    BigInteger test=null;
    if(Integer.parseInt("0")!=0){
    }else {
      test = new BigInteger(1, hostAddress.getAddress());
    }
    BigInteger min =null;
    if(Integer.parseInt("0")!=0){
    }else {
      min = first;
    }
    BigInteger max =null;
    if(Integer.parseInt("0")!=0){
    }else {
      max=last;
    }
    int lowCompare=min.compareTo(test);
    int highCompare=test.compareTo(max);
    // Returns false when first is greater than host or host is greater than last, so both
    // endpoints count as inside the range.
    return lowCompare >= 0 && lowCompare != 0 || highCompare >= 0 && highCompare != 0 ? false : result;

  }

  private InetAddress address;
  private final int prefixLength;
  private InetAddress firstAddress;
  private InetAddress lastAddress;
}
