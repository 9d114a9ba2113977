package unnamed;

/**
 * A server reply as the trading list pages read it: a list (ListPacket) or a result notice
 * (ResultPacket).
 */
public abstract class Packet extends DataStruct {
}
