package unnamed;

/**
 * The NEEQ order page keeps a slot for a pending order task; it starts none.
 */
public class TransactionTask {
}
