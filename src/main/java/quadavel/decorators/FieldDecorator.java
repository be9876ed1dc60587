package quadavel.decorators;

import java.lang.reflect.Field;

import quadavel.Decorator;

/**
 * Sets the field of the given name, declared on the object's class, to getValue().
 */
public abstract class FieldDecorator implements Decorator<Object> {

	protected String fieldName;
	
	public FieldDecorator( String fieldName ) {
		this.fieldName = fieldName;
	}
	
	public abstract Object getValue();
	
	public void decorate( Object o ) {
		try {
			Field field = o.getClass().getDeclaredField( fieldName );
			field.setAccessible( true );
			field.set( o, getValue() );
		} catch (Exception e) {
			throw new RuntimeException( e );
		}
	}
	
}
