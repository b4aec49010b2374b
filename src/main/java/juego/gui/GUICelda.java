package juego.gui;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;

import juego.modelo.Celda;
import juego.modelo.Color;

/**
 * Representa en la interfaz gráfica una celda del tablero.
 *
 */
public class GUICelda extends JButton {
	/**
	 * Celda representada.
	 */
	private transient Celda celda;
	
	/**
	 * Posición de la celda dentro del tablero.
	 */
	private transient PosicionEnTablero posicion;
	
	/**
	 * Crea un botón en la interfaz gráfica que representa una celda.
	 * @param celda Celda a representar.
	 * @param posicion Posición de la celda dentro del tablero.
	 */
	public GUICelda(Celda celda, PosicionEnTablero posicion) {
		assert celda != null : "Intento de inicializar celda gráfica con valor nulo.";
		this.celda = celda;
		this.posicion = posicion;
		// A new button has zero size. This gives the first actualizarImagen call a 90x45 size to
		// scale to.
		setSize(90, 45);
		setBorderPainted(false);  
		setContentAreaFilled(false);
		actualizarImagen();
		// Each resize rescales the current icon to the new button size, so the image follows the
		// cell.
		this.addComponentListener(new ResizeListener());
	}
	
	/**
	 * Consulta la celda que actualmente representa el objeto gráfico.
	 * @return Celda actual.
	 */
	public Celda obtenerCelda() {
		return celda;
	}

	/**
	 * Actualiza la imagen asociada al botón.
	 */
	public void actualizarImagen() {
		ImageIcon icon;
		
		if (celda.estaVacia())
			icon = consultarImagenEnCeldaVacia();
		else
			icon = consultarImagen();

		setIcon(icon);
	}
	
	/**
	 * Elige la imagen a mostrar según el estado del botón.
	 * @return El icono a mostrar.
	 */
	private ImageIcon consultarImagen() {
		assert celda.obtenerPiedra().obtenerColor() == Color.BLANCO || celda.obtenerPiedra().obtenerColor() == Color.NEGRO : 
			"El color para establecer la imagen del botón no está bien definido en la inicialización del juego.";
		
		// File names are the position name plus "_negro.png" or "_blanco.png" for a stone, or just
		// ".png" for an empty cell. A missing file throws at runtime.
		if (celda.obtenerPiedra().obtenerColor().equals(Color.NEGRO))
			return escalar(CargadorImagen.createImageIcon(posicion.obtenerNombre() + "_negro.png", "Circulo negro"));
		else
			return escalar(CargadorImagen.createImageIcon(posicion.obtenerNombre() + "_blanco.png", "Círculo blanco"));
	}
	
	/**
	 * Obtiene la imagen correspondiente a la celda vacía.
	 * @return Imagen a usar.
	 */
	private ImageIcon consultarImagenEnCeldaVacia() {
		return escalar(CargadorImagen.createImageIcon(posicion.obtenerNombre() + ".png", "Vacío"));
	}
	
	/**
	 * Escala el icono al tamaño actual del botón.
	 * @param icon Icono a escalar.
	 * @return Icono escalado.
	 */
	private ImageIcon escalar(ImageIcon icon) {
		return CargadorImagen.escalar(icon, getWidth(), getHeight());
	}
	
    /**
     * Resize listener to update the image on resize.
     */
    private class ResizeListener extends ComponentAdapter {
     
        @Override
        public void componentResized(ComponentEvent event) {
            actualizarImagen();
        }
    }

    @Override
    public String toString() {
    	// An empty cell has no stone, so it is shown as "<vacía>" instead of a color character.
    	if (celda.obtenerPiedra() != null)
    		return Character.toString(celda.obtenerPiedra().obtenerColor().toChar());
    	else
    		return "<vacía>";
    }
}
