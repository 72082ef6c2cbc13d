/*
 * Represents a byte string as slices of several byte arrays without copying them into one. Each
 * slice s covers logical bytes from directory[s-1] (or 0) up to directory[s], and starts at index
 * directory[s + segments.size] of segments[s]. Most methods walk the slices in order using those
 * two halves, and SegmentSearch.segmentIndex finds the slice that holds a given offset. Text and
 * encoding methods such as base64, hex, toString and toAsciiLowercase first flatten the bytes into
 * a plain ByteString.
 */
package bytes

import java.security.MessageDigest

import kotlin.math.min

import segmentsearch.SegmentSearch

internal class SegmentedByteString(
  @Transient val segments: Array<ByteArray>,
  /**
   * Segment boundaries followed by segment positions. The first half holds the cumulative end
   * offset of each segment, the second half the start position of each segment in its byte array.
   *
   * For example, a segmented byte string with byte arrays of size `[2, 3, 3]`, each read from
   * position 0, has the directory `[2, 5, 8, 0, 0, 0]`.
   */
  @Transient val directory: IntArray
) : ByteString(ByteString.EMPTY.getData()) {
  override fun base64(): String = toByteString().base64()

  /**
   * Feeds each slice to the digest in order; a slice's length is its end offset minus the previous
   * one, so for directory [2, 5, 8, 0, 0, 0] the updates take 2, 3 and 3 bytes.
   */
  override fun digest(algorithm: String): ByteString {
    val digestBytes = MessageDigest.getInstance(algorithm).run {
      var pos = 0
      for (s in segments.indices) {
        val segmentPos = directory[s + segments.size]
        val nextSegmentOffset = directory[s]
        update(segments[s], segmentPos, nextSegmentOffset - pos)
        pos = nextSegmentOffset
      }
      digest()
    }
    return ByteString(digestBytes!!)
  }

  override fun equals(other: Any?): Boolean {
    return other === this ||
      (other is ByteString && size == other.size &&
        rangeEquals(0, other, 0, size))
  }

  /**
   * The last cumulative end offset is the total length, 8 in the [2, 5, 8, ...] example.
   */
  override fun getSize(): Int = directory[segments.size - 1]

  override fun hashCode(): Int {
    // The cached hash is reused only when it is non-zero, so a string whose computed hash is 0 is
    // recomputed on each call.
    var result = hashCode
    if (result != 0) return result
    result = 1
    var segmentOffset = 0
    for (s in segments.indices) {
      val segmentPos = directory[s + segments.size]
      val nextSegmentOffset = directory[s]
      val segment = segments[s]
      val end = segmentPos + (nextSegmentOffset - segmentOffset)
      var i = segmentPos
      while (i < end) {
        result = 31 * result + segment[i]
        i++
      }
      segmentOffset = nextSegmentOffset
    }
    hashCode = result
    return result
  }

  override fun hex(): String = toByteString().hex()

  override fun internalArray(): ByteArray = toByteArray()

  override fun getByte(pos: Int): Byte {
    // Bounds-checks pos against the total size, then maps it into its slice: with directory [2, 5,
    // 8, 0, 0, 0], pos 3 lies in slice 1, at index 3 - 2 + 0 = 1.
    checkOffsetAndCount(directory[segments.size - 1].toLong(), pos.toLong(), 1)
    val segment = SegmentSearch.segmentIndex(this, pos)
    val segmentOffset = if (segment == 0) 0 else directory[segment - 1]
    val segmentPos = directory[segment + segments.size]
    return segments[segment][pos - segmentOffset + segmentPos]
  }

  override fun rangeEquals(offset: Int, other: ByteString, otherOffset: Int, byteCount: Int): Boolean {
    var offset = offset
    var otherOffset = otherOffset
    // Rejects ranges that start negative or run past the end, then compares slice by slice without
    // flattening either side.
    if (offset < 0 || offset > size - byteCount) return false
    val limit = offset + byteCount
    var segmentIndex = SegmentSearch.segmentIndex(this, offset)
    while (offset < limit) {
      val segmentOffset = if (segmentIndex == 0) 0 else directory[segmentIndex - 1]
      val segmentSize = directory[segmentIndex] - segmentOffset
      val segmentPos = directory[segmentIndex + segments.size]

      // Now we have a segment, a segment-relative offset, and a byte count.
      val segmentLimit = min(limit, segmentOffset + segmentSize)
      // len is the number of bytes left in this slice within the range; for example offset 1 and
      // byteCount 3 over [2, 5, ...] compare 1 byte in slice 0, then 2 in slice 1.
      val len = segmentLimit - offset
      if (!other.rangeEquals(otherOffset, segments[segmentIndex],
          segmentPos + (offset - segmentOffset), len)
      ) {
        return false
      }
      otherOffset += len
      offset += len
      segmentIndex++
    }
    return true
  }

  override fun rangeEquals(offset: Int, other: ByteArray, otherOffset: Int, byteCount: Int): Boolean {
    var offset = offset
    var otherOffset = otherOffset
    if (offset < 0 || offset > size - byteCount || otherOffset < 0 ||
      otherOffset > other.size - byteCount
    ) {
      return false
    }
    val limit = offset + byteCount
    var segmentIndex = SegmentSearch.segmentIndex(this, offset)
    while (offset < limit) {
      val segmentOffset = if (segmentIndex == 0) 0 else directory[segmentIndex - 1]
      val segmentSize = directory[segmentIndex] - segmentOffset
      val segmentPos = directory[segmentIndex + segments.size]

      // Now we have a segment, a segment-relative offset, and a byte count.
      val segmentLimit = min(limit, segmentOffset + segmentSize)
      val len = segmentLimit - offset
      if (!arrayRangeEquals(segments[segmentIndex], segmentPos + (offset - segmentOffset), other,
          otherOffset, len)
      ) {
        return false
      }
      otherOffset += len
      offset += len
      segmentIndex++
    }
    return true
  }

  override fun toString(): String = toByteString().toString()

  override fun toAsciiLowercase(): ByteString = toByteString().toAsciiLowercase()

  override fun toByteArray(): ByteArray {
    val result = ByteArray(size)
    var segmentOffset = 0
    var resultPos = 0
    for (s in segments.indices) {
      val segmentPos = directory[s + segments.size]
      val nextSegmentOffset = directory[s]
      val segmentSize = nextSegmentOffset - segmentOffset
      // Copies each slice's used range into its place in one new array of size bytes.
      segments[s].copyInto(result,resultPos,segmentPos,segmentPos+segmentSize)
      resultPos += segmentSize
      segmentOffset = nextSegmentOffset
    }
    return result
  }

  override fun write(buffer: Buffer, offset: Int, byteCount: Int) {
    var offset = offset
    val limit = offset + byteCount
    var segmentIndex = SegmentSearch.segmentIndex(this, offset)
    while (offset < limit) {
      val segmentOffset = if (segmentIndex == 0) 0 else directory[segmentIndex - 1]
      val segmentLimit = directory[segmentIndex]
      val segmentPos = directory[segmentIndex + segments.size]

      // Now we have a segment, a segment-relative offset, and a byte count.
      val segmentSize = min(limit, segmentOffset + (segmentLimit - segmentOffset)) - offset
      val segmentStartInArray = segmentPos + (offset - segmentOffset)
      // Each slice becomes a Segment over the same array, marked shared and not owned, so writing
      // links the arrays into the buffer without copying bytes.
      val segment = Segment(segments[segmentIndex],
          pos = segmentStartInArray,
          limit = segmentStartInArray + segmentSize,
          shared = true,
          owner = false)
      // An empty buffer takes the segment as a one-element circular list; otherwise the segment is
      // pushed after the current tail, head.prev.
      buffer.head = buffer.head ?.let { head ->
          head.prev!!.push(segment)
          head
      } ?: segment.also { it.prev = it; it.next = it }
      offset += segmentSize
      segmentIndex++
    }
    buffer.setSize(buffer.size()+byteCount)
  }

  fun toByteString(): ByteString {
    return ByteString(this.toByteArray())
  }

}
