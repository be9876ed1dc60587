/*
 * getValue counts up from 1, or from a given start, by one per call. When a Sequence is set, each
 * count is passed to it and its result is returned instead.
 */
package quadavel.decorators;

public class SequenceDecorator extends FieldDecorator {

	protected Sequence sequence;
	
	protected int count = 1;
		
	public SequenceDecorator( String fieldName ) {
		this( fieldName, null );
	}

	public SequenceDecorator( String fieldName, int initialValue ) {
		this(fieldName);
		this.count = initialValue;
	}
	
	public SequenceDecorator( String fieldName, Sequence sequence ) {
		super(fieldName);
		this.sequence = sequence;		
	}

	@Override
	public Object getValue() {
		if ( sequence == null ) {
			// Post-increment: with the default start, calls return 1, then 2, then 3.
			return count++;	
		}
		
		return sequence.generate(count++);
	}

	public interface Sequence {
		Object generate( int value );
	}
	
}
