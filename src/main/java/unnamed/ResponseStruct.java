package unnamed;

/**
 * A reply of the server, under the name the letter pages give it.
 */
public class ResponseStruct extends DataStruct {
}
