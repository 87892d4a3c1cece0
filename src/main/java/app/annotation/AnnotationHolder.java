/*
 * Wraps a java.lang.annotation.Annotation as an AnnotationElement, holding it in a final field.
 */
package app.annotation;

import metadata.AnnotationElement;

import java.lang.annotation.Annotation;

public final class AnnotationHolder implements AnnotationElement {
	public final Annotation annotation;

	public AnnotationHolder(Annotation annotation) {
		this.annotation = annotation;
	}
}
